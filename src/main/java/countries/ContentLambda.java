package countries;

import webinfo.WebInfoBaseActivity;

/**
 * Base activity of CountriesActivity: WebInfoBaseActivity's component manager and view model extras, with the
 * activity's fields injected as kind 6 of ActivityContextListener.
 */
public abstract class ContentLambda extends WebInfoBaseActivity {
    public ContentLambda() {
        super(6);
    }
}
