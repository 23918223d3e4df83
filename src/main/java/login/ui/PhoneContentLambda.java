/*
 * Composable body that draws the login logo with the captured spacing and modifier. It serves
 * three places in the portrait phone layout. The selector picks only which trace key and label are
 * reported, and the drawing is the same in every branch. Each branch skips when Compose allows it
 * and wraps the draw in trace start and end calls when tracing is on.
 */
package login.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhoneContentLambda implements Function2 {
    public final int $r8$classId;
    public final float spacing;
    public final Modifier modifier;

    /**
     * The int argument comes last but sets $r8$classId. 0 and 1 have their own branches, and any
     * other value falls to the default.
     */
    public PhoneContentLambda(float f, Modifier modifier, int i) {
        this.$r8$classId = i;
        this.spacing = f;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0: {
                Composer composer4 = (Composer) obj;
                int typedValue4 = ((Number) obj2).intValue();
                // With flags whose low two bits are 2 and a composer that permits skipping, the
                // logo is not redrawn. Any other combination draws it again.
                if ((typedValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    // Start and end are each behind an isTraceInProgress check so that every
                    // reported start gets its matching end.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1026756182, typedValue4, -1, "com.exampleapp.features.login.ui.PortraitPhoneContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PortraitPhoneContent.kt:115)");
                    }
                    // Flags of 0 are passed, leaving logo to decide for itself whether spacing or
                    // modifier changed.
                    LoginScreens.logo(this.spacing, this.modifier, composer4, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer3 = (Composer) obj;
                int typedValue3 = ((Number) obj2).intValue();
                if ((typedValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1375371686, typedValue3, -1, "com.exampleapp.features.login.ui.PortraitPhoneContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PortraitPhoneContent.kt:126)");
                    }
                    LoginScreens.logo(this.spacing, this.modifier, composer3, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int typedValue2 = ((Number) obj2).intValue();
                if ((typedValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-815883450, typedValue2, -1, "com.exampleapp.features.login.ui.PortraitPhoneContent.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PortraitPhoneContent.kt:151)");
                    }
                    LoginScreens.logo(this.spacing, this.modifier, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
