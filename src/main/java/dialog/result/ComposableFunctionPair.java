/*
 * Re-runs one of six composables with four captured arguments when Compose restarts its scope. The
 * constructor stores the arguments, the changed mask and a kind. invoke casts the arguments back
 * to the types the chosen composable expects and calls it with the composer. Cases 1 and 2 hand
 * off to library helpers that take the raw flags and return their own result. The other cases
 * normalize the changed mask and return Unit.
 */
package dialog.result;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.videochat.ui.ChatItemsKt;
import chat.ChatPosition;
import app.videochat.ui.ReportAbuseView;
import app.videochat.ui.ReportListStates;

import com.selrario.core.ui.components.dialog.SimpleDialogDestination;

import app.ui.event.ReportAbuse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import navigator.SharedResultDialogNavigator;

import app.videochat.VideoChatScreens;
import app.videochat.VideoChatView;

import viewmodel.BaseViewModel;

/**
 * Restart lambda for composables taking four arguments; kind selects the composable.
 */
public final class ComposableFunctionPair implements Function2 {
    /**
     * Chooses the branch in invoke; 0 to 4 are matched explicitly, and any other value falls
     * through to ReportList.
     */
    public final int kind;
    /**
     * The four slots are untyped and each branch casts them, so a mismatch between kind and
     * argument types throws ClassCastException at recomposition, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Changed mask captured from the original call; every branch passes it on, either normalized
     * or raw.
     */
    public final int changed;

    public ComposableFunctionPair(Object first, Object second, Object third, Object fourth, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch(kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // OR-ing 1 sets the lowest changed bit so that the restarted call runs instead of
                // skipping; updateChangedFlags then normalizes the rest of the mask.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SimpleDialogKt.SimpleDialogContent((BoxScope) first, (SimpleDialogDestination) second, (Function0) third, (Function0) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                // The second invoke argument is cast straight to Integer, so it must be a boxed
                // int here; cases 1 and 2 pass it on unchanged along with changed.
                int intValue = (Integer) flagsArg;
                return BasicTextContextMenuProviderKt.a((Modifier) first, (ProvidableCompositionLocal) second, (Function5) third, (Function2) fourth, changed, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) flagsArg;
                return ComposableLambdaImpl.j((ComposableLambdaImpl) first, second, third, fourth, changed, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VideoChatScreens.observeEvents((BaseViewModel) first, (VideoChatView) second, (SharedResultDialogNavigator) third, (SnackbarHostState) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatItemsKt.leftChatMessage((ChatPosition) first, (ComposableLambda) second, (Modifier) third, (ComposableLambda) fourth, composer, flags);
                return Unit.INSTANCE;
            }
            // Any kind not matched above, negative values included, lands here.
            default: {
                Composer composer = (Composer) composerArg;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ReportAbuseView.ReportList((ReportAbuse) first, (ReportListStates) second, (Function1) third, (Modifier) fourth, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
