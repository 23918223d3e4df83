/*
 * Abstract type with no members that joins ComponentSupport and ComponentHolder as the base of
 * ViewModelComponent.
 */
package app.activity.handlers;

import components.ComponentHolder;
import viewmodels.ComponentSupport;

public abstract class ViewModelComponentBase implements ComponentSupport, ComponentHolder {
}
