/*
 * Packs ten composable or Compose helper calls behind one (Composer, changed) function, picking
 * one by the kind fixed at construction and passing responseData as its only object argument.
 * Kinds 0, 1, 7 and 8 and the default branch build flags from requestedData with bit 1 set and
 * return Unit. Kinds 2 to 6 pass requestedData and the caller's changed value straight to the
 * named helper and return whatever it returns.
 */
package app.ui.animation;

import app.settings.dialog.AllButtonsDialogKt;
import app.ui.theme.ThemeKt;
import app.util3.AppUtils;
import app.videochat.ui.AccountAlreadyLoggedViewKt;

import androidx.compose.animation.core.InfiniteTransition;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class DispatchingComposable implements Function2 {
    public final int kind;
    public final int requestedData;
    public final Object responseData;

    /**
     * responseData must have the type the chosen kind casts it to, such as an OverlayNavigator for
     * kind 0 or a String for kind 8; a mismatch throws ClassCastException when invoke runs.
     */
    public DispatchingComposable(Object responseData, int requestedData, int kind) {
        this.kind = kind;
        this.responseData = responseData;
        this.requestedData = requestedData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changed) {
        int flags;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                // With requestedData 4, flags becomes 5 before updateChangedFlags.
                flags = this.requestedData | 1;
                OverlayHosts.OverlayHost((OverlayNavigator) this.responseData, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags));
                return unit;
            case 1:
                ((Integer) changed).getClass();
                flags = this.requestedData | 1;
                ThemeKt.AppTheme((ComposableLambda) this.responseData, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags));
                return unit;
            case 2:
                // Here the value of changed is used, and a null changed fails with
                // NullPointerException while unboxing.
                return InfiniteTransition.a((InfiniteTransition) this.responseData, this.requestedData, (Composer) obj, ((Integer) changed).intValue());
            case 3:
                return LazySaveableStateHolderKt.b((Function3) this.responseData, this.requestedData, (Composer) obj, ((Integer) changed).intValue());
            case 4:
                return CoreTextFieldKt.d((TextFieldSelectionManager) this.responseData, this.requestedData, (Composer) obj, ((Integer) changed).intValue());
            case 5:
                return TextLinkScope.l((TextLinkScope) this.responseData, this.requestedData, (Composer) obj, ((Integer) changed).intValue());
            case 6:
                return DialogHostKt.b((DialogNavigator) this.responseData, this.requestedData, (Composer) obj, ((Integer) changed).intValue());
            case 7:
                ((Integer) changed).getClass();
                flags = this.requestedData | 1;
                AllButtonsDialogKt.AllButtonsDialog((Function0) this.responseData, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags));
                return unit;
            case 8:
                ((Integer) changed).intValue();
                flags = this.requestedData | 1;
                AppUtils.updateAppDialog((String) this.responseData, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags));
                return unit;
            // Any kind outside 0 to 8 lands here and expects a Function1 for the
            // account-already-logged view.
            default:
                ((Integer) changed).intValue();
                flags = this.requestedData | 1;
                AccountAlreadyLoggedViewKt.AccountAlreadyLoggedView((Function1) this.responseData, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags));
                return unit;
        }
    }
}
