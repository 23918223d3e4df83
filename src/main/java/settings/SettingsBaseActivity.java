package settings;

import webinfo.WebInfoBaseActivity;

/**
 * Base activity of SettingsActivity: WebInfoBaseActivity's component manager and view model extras, with the
 * activity's fields injected as kind 5 of ActivityContextListener.
 */
public abstract class SettingsBaseActivity extends WebInfoBaseActivity {
    public SettingsBaseActivity() {
        super(5);
    }
}
