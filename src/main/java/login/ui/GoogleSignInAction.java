/*
 * Click callback that turns a Google sign-in tap into a GoogleSignInRequest for the captured
 * activity and hands it to the sign-in callback. All three selector values run the same steps, so
 * the selector only tells call sites apart. TabletContentLambda creates it with 2.
 */
package login.ui;

import androidx.activity.ComponentActivity;
import com.chat.api.domain.model.SocialURL;
import app.login.GoogleSignInRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GoogleSignInAction implements Function0 {
    public final int $r8$classId;
    public final ComponentActivity $activity;
    public final Function1 $onSignIn;

    /**
     * The int is the last argument but fills $r8$classId. Any value other than 0 or 1 takes the
     * default branch.
     */
    public GoogleSignInAction(ComponentActivity componentActivity, Function1 function1, int i) {
        this.$r8$classId = i;
        this.$activity = componentActivity;
        this.$onSignIn = function1;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ComponentActivity activity;
        Function1 function1;
        switch (this.$r8$classId) {
            case 0:
                activity = this.$activity;
                function1 = this.$onSignIn;
                // A null activity makes the tap do nothing. The callback is not invoked and Unit
                // is still returned.
                if (activity != null) {
                    SocialURL authProvider = SocialURL.GOOGLE;
                    function1.invoke(new GoogleSignInRequest(activity));
                    break;
                }
                break;
            case 1:
                activity = this.$activity;
                function1 = this.$onSignIn;
                if (activity != null) {
                    SocialURL authProvider2 = SocialURL.GOOGLE;
                    function1.invoke(new GoogleSignInRequest(activity));
                    break;
                }
                break;
            default:
                activity = this.$activity;
                function1 = this.$onSignIn;
                if (activity != null) {
                    SocialURL authProvider3 = SocialURL.GOOGLE;
                    function1.invoke(new GoogleSignInRequest(activity));
                    break;
                }
                break;
        }
        return unit;
    }
}
