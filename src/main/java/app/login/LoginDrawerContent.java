/*
 * Composes the login screen content under a modified theme. It reads ThemeParams from
 * CompositionLocals.getLocalFirst and remembers a copy that keeps isDarkMode but forces the second
 * flag to true. It then provides that copy to a LoginScreenContent lambda, which receives the
 * scope, the drawer state and the open state. The copy is rebuilt only when the consumed params
 * change, so recompositions with equal params reuse the same object.
 */
package app.login;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import app.ui.CompositionLocals;
import app.ui.ThemeParams;
import kotlin.jvm.functions.Function2;

public final class LoginDrawerContent implements Function2 {
    public final DrawerState drawerState;
    public final MutableState openState;
    public final CoroutineScope scope;

    public LoginDrawerContent(CoroutineScope coroutineScope, DrawerState drawerState2, MutableState mutableState) {
        this.scope = coroutineScope;
        this.drawerState = drawerState2;
        this.openState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Composes unless the low two flag bits equal 2 and the composer may skip. For example,
        // flags 2 with skipping on jump to the group end, while flags 3 always compose.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1393255653, i, -1, "com.selrario.features.login.LoginScreen.<anonymous>.<anonymous> (LoginScreen.kt:142)");
            }
            ProvidableCompositionLocal compositionLocal = CompositionLocals.INSTANCE.getLocalFirst();
            ThemeParams themeParams = (ThemeParams) composer.consume(compositionLocal);
            // The replace group scopes the remembered slot, so the start and end calls must stay
            // paired around it.
            composer.startReplaceGroup(-1633116339);
            boolean changed = composer.changed(themeParams);
            Object rememberedValue = composer.rememberedValue();
            // Remember a copy of the current params with the second flag switched on.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ThemeParams(themeParams.isDarkMode, true);
                composer.updateRememberedValue(rememberedValue);
            }
            ThemeParams providedParams = (ThemeParams) rememberedValue;
            composer.endReplaceGroup();
            ProvidedValue providedValueProvides = compositionLocal.provides(providedParams);
            // rememberComposableLambda keeps one lambda instance per key across recompositions and
            // updates it with the newly captured scope and states.
            CompositionLocalKt.CompositionLocalProvider(providedValueProvides, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(2104069723, true, new LoginScreenContent(this.scope, this.drawerState, this.openState), composer, 54), composer, ProvidedValue.$stable | 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
