package app.settings;

/**
 * Injector of the settings screen's activity, implemented by the activity component.
 */
public interface SettingsCallbacks {
}
