/*
 * Adapts an Activity to two callback interfaces, so that either running the action or receiving
 * the stop callback finishes that activity.
 */
package navigator;

import android.app.Activity;

import app.countries.VoidAction;
import app.language.ui.StartStopCallbacks;

public final class ActivityFinisher implements VoidAction, StartStopCallbacks {
    public final int variant;
    public final Activity activity;

    public ActivityFinisher(Activity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // app.language.ui.StartStopCallbacks
    public void stop() {
        activity.finish();
    }

    @Override // app.countries.VoidAction
    public final void run() {
        // Both branches finish the activity, so the outcome is the same for every variant value.
        switch (this.variant) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
