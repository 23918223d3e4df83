/*
 * Zero-argument callback that wraps the held activity in a RemoveBanClicked and hands it to the
 * stored Function1, returning Unit.
 */
package app.ui.layout;

import android.app.Activity;

import app.ban.RemoveBanClicked;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActivityCallback implements Function0 {
    /**
     * Selects the switch branch; any value other than 0 takes the default.
     */
    public final int variant;
    public final Activity activity;
    /**
     * Receives the RemoveBanClicked event, at most once per invoke.
     */
    public final Function1 callback;

    public ActivityCallback(Activity activity, Function1 function1, int i) {
        this.variant = i;
        this.activity = activity;
        this.callback = function1;
    }

    public final Object invoke() {
        // Both branches run the same steps, so the variant does not change what is sent.
        switch (this.variant) {
            case 0:
                Activity activity = this.activity;
                // With a null activity nothing is sent, but Unit.INSTANCE is still returned.
                if (activity != null) {
                    this.callback.invoke(new RemoveBanClicked(activity));
                    break;
                }
                break;
            default:
                Activity activity2 = this.activity;
                if (activity2 != null) {
                    this.callback.invoke(new RemoveBanClicked(activity2));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
