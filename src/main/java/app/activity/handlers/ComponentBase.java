/*
 * Abstract type with no members of its own that joins the component, callback and lifecycle
 * interfaces under one base; ViewModelKeyComponent extends it.
 */
package app.activity.handlers;

import app.countries.CountryCallbacks;
import components.ComponentHolder;
import app.language.ui.LanguageCallbacks;
import app.settings.SettingsCallbacks;
import webinfo.WebInfoCallbacks;
import viewmodels.ComponentLifecycle;
import viewmodels.ComponentOwner;

public abstract class ComponentBase implements ComponentManagerOwner, CountryCallbacks, LanguageCallbacks, SettingsCallbacks, WebInfoCallbacks, ComponentOwner, ComponentLifecycle, ComponentHolder {
}
