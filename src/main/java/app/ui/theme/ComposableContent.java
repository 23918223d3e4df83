/*
 * Acts as one composable function body shared by several screens, chosen by kind. Kind 1 shows the
 * countries screen, kind 2 the languages screen, and any other value except 0 the settings screen;
 * each wraps that screen's content, built with the target activity, inside AppTheme. Kind 0 runs
 * the wrapped composable lambda and then the screen-info logger. Every branch lets Compose skip
 * the call when nothing changed, and records trace events only while a trace is running.
 */
package app.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.countries.CountriesContent;
import app.language.ui.LanguagesScreenContent;
import app.settings.SettingsRootContent;
import com.selrario.features.countries.CountriesActivity;
import com.selrario.features.language.LanguagesActivity;
import com.selrario.features.settings.SettingsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2
{
    // Selects which content this lambda renders.
    public final int kind;
    /**
     * Cast differently in each branch: to an activity for the screen kinds and to a
     * ComposableLambda for kind 0. A mismatched kind and target throws ClassCastException.
     */
    public final Object target;

    public ComposableContent(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 1: {
                final Composer composer = (Composer)o;
                final int intValue = ((Number)o2).intValue();
                // The group is skipped, keeping the previous output, when the low two bits equal 2
                // and the composer allows skipping. Example: flags 6 give 6 & 3 = 2, which may
                // skip; flags 7 give 3, which always runs.
                if ((intValue & 0x3) == 0x2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // A start event is emitted only while tracing, and each start is paired with the
                // end event further down.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(421485585, intValue, -1, "com.selrario.features.countries.CountriesActivity.onCreate.<anonymous> (CountriesActivity.kt:31)");
                }
                // rememberComposableLambda keeps one lambda instance for this position in the
                // composition, so AppTheme gets the same content object across recompositions.
                ThemeKt.AppTheme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-313043066, true, new CountriesContent((CountriesActivity)this.target), composer, 54), composer, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Although default comes first in the source, Java still uses it only for kinds other
            // than 0, 1 and 2, and those get the settings screen.
            default: {
                final Composer composer2 = (Composer)o;
                final int intValue2 = ((Number)o2).intValue();
                if ((intValue2 & 0x3) == 0x2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1581443298, intValue2, -1, "com.selrario.features.settings.SettingsActivity.onCreate.<anonymous> (SettingsActivity.kt:56)");
                }
                ThemeKt.AppTheme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(536532937, true, new SettingsRootContent((SettingsActivity)this.target), composer2, 54), composer2, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer3 = (Composer)o;
                final int intValue3 = ((Number)o2).intValue();
                if ((intValue3 & 0x3) == 0x2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(2028620775, intValue3, -1, "com.selrario.features.language.LanguagesActivity.onCreate.<anonymous> (LanguagesActivity.kt:30)");
                }
                ThemeKt.AppTheme((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1589284306, true, new LanguagesScreenContent((LanguagesActivity)this.target), composer3, 54), composer3, 6);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                final Composer composer4 = (Composer)o;
                final int intValue4 = ((Number)o2).intValue();
                if ((intValue4 & 0x3) == 0x2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1177506392, intValue4, -1, "com.selrario.core.ui.theme.AppTheme.<anonymous>.<anonymous> (Theme.kt:86)");
                }
                ((ComposableLambda)this.target).invoke(composer4, 0);
                ThemeKt.logScreenInfo(composer4, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
