/*
 * Stores every argument of one WebInfoScreen call and repeats that call each time invoke gets a
 * Composer; the second invoke argument is ignored. Each call passes the same destination, actions,
 * display flags, modifier and view model, so only the composer differs between calls.
 */
package webinfo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.selrario.features.webinfo.WebViewScreenDestination;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import viewmodel.BaseViewModel;

public final class WebViewScreenLambda implements Function2 {

    public final WebViewScreenDestination destination;
    public final kotlin.jvm.functions.Function0 leadingAction;
    public final kotlin.jvm.functions.Function0 trailingAction;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showProgress;
    public final Modifier modifier;
    public final BaseViewModel webViewState;
    /**
     * Passed through updateChangedFlags with bit 0 set on every call, while defaultFlags go to
     * WebInfoScreen unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public WebViewScreenLambda(WebViewScreenDestination destination, kotlin.jvm.functions.Function0 leadingAction, kotlin.jvm.functions.Function0 trailingAction, boolean showHeader, boolean showFooter, boolean showProgress, Modifier modifier, BaseViewModel webViewState, int changedFlags, int defaultFlags) {
        this.destination = destination;
        this.leadingAction = leadingAction;
        this.trailingAction = trailingAction;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showProgress = showProgress;
        this.modifier = modifier;
        this.webViewState = webViewState;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        Composer $composer = (Composer) p1;
        // Bit 0 is forced on before updateChangedFlags, so a stored 0x6 is handed over as 0x7 and
        // a stored 0x7 stays 0x7.
        WebInfoScreenKt.WebInfoScreen(
                destination,
                leadingAction,
                trailingAction,
                showHeader,
                showFooter,
                showProgress,
                modifier,
                webViewState,
                $composer,
                RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), defaultFlags);
        return Unit.INSTANCE;
    }
}
