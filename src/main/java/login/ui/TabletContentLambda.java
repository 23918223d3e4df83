/*
 * Draws the Google sign-in button inside the portrait tablet layout. A click runs a remembered
 * GoogleSignInAction, and the button's width and graphics layer follow animation state. Remembered
 * objects are rebuilt only when their captured inputs change. Each remember or conditional call
 * sits in its own replace group so slot positions stay the same between recompositions.
 */
package login.ui;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.unit.Dp;
import app.ui.theme.AccentColors;
import com.chat.api.domain.model.SocialURL;
import app.login.LoginState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabletContentLambda implements Function2 {
    public final ComponentActivity activity;
    public final Function1 onAction;
    public final boolean isEnabled;
    public final LoginState state;
    public final float width;
    public final LoginAnimationState actionState;
    /**
     * Holds the Dp that sets the button width. It is read during composition, so writing a new
     * value recomposes this body.
     */
    public final MutableState widthState;

    public TabletContentLambda(ComponentActivity componentActivity, Function1 function1, boolean z, LoginState loginState, float f, LoginAnimationState loginAnimationState, MutableState mutableState) {
        this.activity = componentActivity;
        this.onAction = function1;
        this.isEnabled = z;
        this.state = loginState;
        this.width = f;
        this.actionState = loginAnimationState;
        this.widthState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int typedValue = ((Number) obj2).intValue();
        // When the low two bits of the flags equal 2 and the composer permits skipping, the button
        // is left as drawn last time.
        if ((typedValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-485692739, typedValue, -1, "com.exampleapp.features.login.ui.PortraitTabletContent.<anonymous>.<anonymous> (PortraitTabletContent.kt:149)");
            }
            composer.startReplaceGroup(-152886176);
            final ComponentActivity componentActivity = this.activity;
            // The click callback is rebuilt when the activity instance or the action callback
            // differs from the last composition, or when the slot is still empty on first run.
            // Otherwise the stored callback is reused, so the button receives the same object.
            boolean changedInstance = composer.changedInstance(componentActivity);
            final Function1 function1 = this.onAction;
            boolean z = changedInstance | composer.changed(function1);
            Object obj6 = composer.rememberedValue();
            if (z || obj6 == Composer.Companion.getEmpty()) {
                obj6 = new GoogleSignInAction(componentActivity, function1, 2);
                composer.updateRememberedValue(obj6);
            }
            Function0 callback2 = (Function0) obj6;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-152881466);
            String loginButtonText;
            // When disabled, the text is null. The composable text lookup runs only on the enabled
            // branch, which is why it has its own replace group.
            if (this.isEnabled) {
                SocialURL authProvider = SocialURL.GOOGLE;
                loginButtonText = LoginLayout.getLoginButtonText(composer);
            } else {
                loginButtonText = null;
            }
            composer.endReplaceGroup();
            long accentOrange = AccentColors.accentOrange;
            long buttonColor = AccentColors.buttonColor;
            long borderColor = AccentColors.borderColor;
            LoginState loginState = this.state;
            // The button is enabled only while no login is in progress. The Google spinner is
            // driven separately by isGoogleLoading.
            boolean isLoading = loginState.isLoading;
            // The size is compactSize times the width, made into a Dp. For example, a factor of
            // 0.5 with a width of 200 gives 100 dp.
            float size = Dp.constructor_impl(LoginLayout.compactSize * this.width);
            Modifier modifierWidth = SizeKt.width_3ABfNKs(Modifier.Companion, ((Dp) this.widthState.getValue()).unbox_impl());
            composer.startReplaceGroup(-152865320);
            final LoginAnimationState animState = this.actionState;
            // The graphics-layer block is rebuilt only when the animation state object changes, so
            // the modifier is not replaced on every recomposition.
            boolean changed = composer.changed(animState);
            Object obj5 = composer.rememberedValue();
            if (changed || obj5 == Composer.Companion.getEmpty()) {
                obj5 = new ActionControls(animState, 3);
                composer.updateRememberedValue(obj5);
            }
            Function1 layerBlock = (Function1) obj5;
            composer.endReplaceGroup();
            Modifier modifierGraphicsLayer = GraphicsLayerModifierKt.graphicsLayer(modifierWidth, layerBlock);
            LoginButton.showLoginButton(callback2, loginButtonText, accentOrange, buttonColor, borderColor, !isLoading, size, modifierGraphicsLayer, loginState.isGoogleLoading, composer, 224640);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
