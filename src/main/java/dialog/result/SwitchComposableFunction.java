/*
 * Restart lambda with twenty-three branches, each re-invoking a composable that takes two captured
 * arguments. The creator picks a kind, and invoke casts first and second back to that composable's
 * parameter types and calls it with the composer. Kinds 8 to 17 hand the raw changed value and the
 * flags int to library helpers and return their own result. The rest set the lowest changed bit,
 * normalize the mask and return Unit. Two extra constructors fix the kind for the profile dialog
 * and for the vararg lambda.
 */
package dialog.result;

import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.material3.SnackbarData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import fenterio.SettingsDialogHost;

import call.HangUpButton;

import app.videochat.ui.ChatItemsKt;
import app.videochat.ui.OnlineIndicatorKt;
import app.videochat.ui.StreamView;

import com.selrario.core.ui.components.dialog.SimpleDialogDestination;

import app.completeprofile.CompleteProfileDialogKt;

import app.countries.CountriesScreenKt;
import app.countries.VoidAction;

import app.settings.dialog.DebugPanelKt;

import event.UiState;
import app.ui.event.VideoChatState;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.language.ui.LanguagesScreenKt;
import app.language.ui.StartStopCallbacks;

import coil.compose.ModalHandler;

import app.navigation.ResultBackNavigator;

import app.ui.animation.OverlayHosts;

import completeprofile.ui.CompleteProfileContent;

import settings.SettingsNavigator;

import state.DebugState;

import viewmodel.BaseViewModel;

/**
 * Restart lambda shared by several composables; kind selects which composable is re-invoked.
 */
public final class SwitchComposableFunction implements Function2 {
    /**
     * 0 to 21 are matched explicitly; 22 and any other unmatched value, negative ones included, go
     * to LogoView.
     */
    public final int kind;
    /**
     * Untyped slots; a value whose type does not match the kind fails with ClassCastException only
     * when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final int changed;

    /**
     * General constructor; its argument order is changed, kind, first, second, unlike the two
     * specialised constructors below.
     */
    public SwitchComposableFunction(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Both casts are unconditional, so a non-Composer first argument fails before any branch
        // runs.
        Composer composer = (Composer) composerArg;
        // Cast for every kind but unboxed only in kinds 8 to 17, where a null would throw
        // NullPointerException.
        Integer flagsValue = (Integer) flagsArg;
        switch(kind) {
            case 0: {
                // changed | 1 sets the lowest bit so that the restarted call runs instead of
                // skipping; the same step recurs in every Unit-returning branch.
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SimpleDialogKt.SimpleDialog((SimpleDialogDestination) first, (ResultBackNavigator) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OverlayHosts.populateVisibleList((SnapshotStateList) first, (Collection) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                HangUpButton.Content((SnackbarData) first, (Modifier) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                SettingsDialogHost.Content((ModalHandler) first, (BaseViewModel) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Arguments are reversed here: the navigator sits in second and the view model in
                // first, matching the dedicated constructor.
                CompleteProfileDialogKt.CompleteProfileDialog((ResultBackNavigator) second, (BaseViewModel) first, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CompleteProfileDialogKt.ObserveEvents((BaseViewModel) first, (Function0) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CompleteProfileContent.ConfirmEmailContent((SettingsNavigator) first, (Modifier) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CountriesScreenKt.ObserveEvents((BaseViewModel) first, (VoidAction) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                int intValue = flagsValue;
                // Hands changed and the raw flags to a library helper and returns whatever it
                // returns instead of Unit.
                return Transition.b((Transition) first, second, changed, composer, intValue);
            }
            case 9: {
                int intValue = flagsValue;
                return CanvasKt.b((Modifier) first, (Function1) second, changed, composer, intValue);
            }
            case 10: {
                int intValue = flagsValue;
                return ContextMenuScope.a((ContextMenuScope) first, (ContextMenuColors) second, changed, composer, intValue);
            }
            case 11: {
                int intValue = flagsValue;
                // Kinds 11 to 13 all call CompositionLocalKt helpers; they differ in whether first
                // is one ProvidedValue, an array of them or a CompositionLocalContext.
                return CompositionLocalKt.a((ProvidedValue) first, (Function2) second, changed, composer, intValue);
            }
            case 12: {
                int intValue = flagsValue;
                // first must be the ProvidedValue array itself, not a single value as in kind 11.
                return CompositionLocalKt.c((ProvidedValue[]) first, (Function2) second, changed, composer, intValue);
            }
            case 13: {
                int intValue = flagsValue;
                return CompositionLocalKt.b((CompositionLocalContext) first, (Function2) second, changed, composer, intValue);
            }
            case 14: {
                int intValue = flagsValue;
                // second is passed without a cast, so the helper receives it as a plain Object.
                return ComposableLambdaImpl.o((ComposableLambdaImpl) first, second, changed, composer, intValue);
            }
            case 15: {
                int intValue = flagsValue;
                // The argument order differs here: changed comes before the lambda, while the
                // array stays in first.
                return ComposableLambdaNImpl.a((Object[]) first, changed, (ComposableLambdaNImpl) second, composer, intValue);
            }
            case 16: {
                int intValue = flagsValue;
                return DialogHostKt.e((List) first, (Collection) second, changed, composer, intValue);
            }
            case 17: {
                int intValue = flagsValue;
                // first carries the saveable state holder and second the content.
                return NavBackStackEntryProviderKt.b((SaveableStateHolder) first, (Function2) second, changed, composer, intValue);
            }
            case 18: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LanguagesScreenKt.ObserveEvents((BaseViewModel) first, (StartStopCallbacks) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 19: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DebugPanelKt.DebugPanel((DebugState) first, (Function1) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 20: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ChatItemsKt.systemChatMessage((Modifier) first, (ComposableLambda) second, composer, flags);
                return Unit.INSTANCE;
            }
            case 21: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OnlineIndicatorKt.OnlineIndicator((UiState) first, (Modifier) second, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                StreamView.LogoView((VideoChatState) first, (Modifier) second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    public SwitchComposableFunction(ResultBackNavigator navigator, BaseViewModel viewModel, int changed) {
        // Sets kind 4 and stores the view model in first, so case 4 reads the navigator from
        // second.
        this.kind = 4;
        this.second = navigator;
        this.first = viewModel;
        this.changed = changed;
    }

    public SwitchComposableFunction(Object[] values, int changed, ComposableLambdaNImpl lambda) {
        // Kind 15 keeps the values array in first and the lambda in second, the same order in
        // which case 15 casts them.
        this.kind = 15;
        this.first = values;
        this.changed = changed;
        this.second = lambda;
    }
}
