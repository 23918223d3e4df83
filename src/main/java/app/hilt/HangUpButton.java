package app.hilt;

import components.ComponentProvider;

/**
 * Owner of a component of the graph, as the languages activity and its checks on the application
 * name it.
 */
public interface HangUpButton extends ComponentProvider {
}
