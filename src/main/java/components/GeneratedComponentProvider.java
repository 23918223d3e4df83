package components;

import app.hilt.HangUpButton;

/**
 * Owner of a component of the graph, as the application and the main activity name it. Being a
 * HangUpButton and a ComponentProvider too, the application passes the checks of every injected
 * activity.
 */
public interface GeneratedComponentProvider extends HangUpButton {
}
