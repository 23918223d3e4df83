/*
 * Implements eight composable blocks as one Function2 class that switches on a fixed index, so
 * each singleton instance stands for one block. Even indexes call LanguagesScreen with no-op
 * callbacks, with LanguageOptions.english as the first model argument and with lists built from
 * LanguageOptions.languages. Odd indexes provide a value for CompositionLocals.localFirst and then
 * render the matching even block through the lambdas in LanguagesScreenComposables. Every block
 * has the same shape: skip when Compose reports nothing changed; otherwise open a trace section if
 * tracing is on, emit the content, close the trace and return Unit.
 */
package app.language.ui;

import app.countries.ComposeWrapper;
import app.language.model.LanguageListModel;
import app.state.LanguageOptions;
import app.ui.CompositionLocals;
import app.ui.ThemeParams;
import app.ui.components.ComposeHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import kotlin.Unit;
import j2.s_2;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class LanguagesScreenLambdas implements Function2 {

    // --- Composable block 0 ---
    public static final LanguagesScreenLambdas LAMBDA_0 =
            new LanguagesScreenLambdas(0);

    // --- Composable block 1 ---
    public static final LanguagesScreenLambdas LAMBDA_1 =
            new LanguagesScreenLambdas(1);

    // --- Composable block 2 ---
    public static final LanguagesScreenLambdas LAMBDA_2 =
            new LanguagesScreenLambdas(2);

    // --- Composable block 3 ---
    public static final LanguagesScreenLambdas LAMBDA_3 =
            new LanguagesScreenLambdas(3);

    // --- Composable block 4 ---
    public static final LanguagesScreenLambdas LAMBDA_4 =
            new LanguagesScreenLambdas(4);

    // --- Composable block 5 ---
    public static final LanguagesScreenLambdas LAMBDA_5 =
            new LanguagesScreenLambdas(5);

    // --- Composable block 6 ---
    public static final LanguagesScreenLambdas LAMBDA_6 =
            new LanguagesScreenLambdas(6);

    // --- Composable block 7 ---
    public static final LanguagesScreenLambdas LAMBDA_7 =
            new LanguagesScreenLambdas(7);

    /**
     * Selects which block invoke runs. Indexes 0 to 6 each have a case, and 7 or any other value
     * lands in the default block.
     */
    public final int index;

    public LanguagesScreenLambdas(int index) {
        this.index = index;
    }

    /**
     * Every branch returns Unit.INSTANCE, whether its body ran or was skipped.
     */
    @Override
    public Object invoke(Object arg0, Object arg1) {
        // arg0 must be the Composer and arg1 a Number, or these casts throw ClassCastException.
        Composer $composer = (Composer) arg0;
        // Only the lowest two bits of $changed are read below.
        int $changed = ((Number) arg1).intValue();

        // The trace key and label in each case must stay in step with the key that
        // LanguagesScreenComposables gives the matching singleton: block 0 goes with lambda2,
        // block 1 with lambda3, and so on.
        switch (index) {

            // Composable lambda 0
            case 0: {
                // If $changed is 2 and the composer is skipping, the body is skipped. If $changed
                // is 0, or the composer is not skipping, the body runs.
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {

                    // Trace start and end run only while tracing is active, and each start is
                    // paired with an end after the content.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                316466492,
                                $changed,
                                -1,
                                "com.selrario.features.language.ComposableSingletons$LanguagesScreenKt.lambda-2.<anonymous> (LanguagesScreen.kt:217)"
                        );
                    }

                    // The list and model are rebuilt on every run that is not skipped, because
                    // nothing here keeps them across recompositions.
                    List languages =
                            s_2.E0(
                                    (Iterable) LanguageOptions.languages
                            );

                    // The argument order matches the call in RecomposeScopeAction: callbacks, two
                    // flags, the model argument, a third flag, the composer, and then the changed
                    // and default bitmasks 6 and 22.
                    LanguagesScreenKt.LanguagesScreen(
                            EmptyStartStop.INSTANCE,
                            false,
                            false,

                            new ComposeWrapper(

                                    new LanguageListModel(

                                            LanguageOptions.english,

                                            s_2.z0(
                                                    languages,
                                                    4
                                            ),

                                            s_2.E0(
                                                    languages
                                            )
                                    )
                            ),

                            false,

                            $composer,
                            6,
                            22
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    // The composer moves to the end of this group and leaves what it emitted
                    // earlier in place.
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // Composable lambda 1
            case 1: {
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                926044668,
                                $changed,
                                -1,
                                "com.selrario.features.language.ComposableSingletons$LanguagesScreenKt.lambda-3.<anonymous> (LanguagesScreen.kt:216)"
                        );
                    }

                    // A value from ComposeHelpers.provideValue(true, 2, ...) is provided for
                    // localFirst, and then lambda2 is rendered; lambda2 runs block 0, so block 0
                    // sees that value.
                    CompositionLocalKt.CompositionLocalProvider(
                            ComposeHelpers.provideValue(true, 2, CompositionLocals.localFirst),

                            LanguagesScreenComposables.lambda2,

                            $composer,
                            ProvidedValue.$stable | 0x30
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // Composable lambda 2
            case 2: {
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                1819921739,
                                $changed,
                                -1,
                                "com.selrario.features.language.ComposableSingletons$LanguagesScreenKt.lambda-4.<anonymous> (LanguagesScreen.kt:239)"
                        );
                    }

                    // Built the same way as block 0; only the group key and the trace label
                    // differ.
                    List languages =
                            s_2.E0(
                                    (Iterable) LanguageOptions.languages
                            );

                    LanguagesScreenKt.LanguagesScreen(
                            EmptyStartStop.INSTANCE,
                            false,
                            false,

                            new ComposeWrapper(

                                    new LanguageListModel(

                                            LanguageOptions.english,

                                            s_2.z0(
                                                    languages,
                                                    4
                                            ),

                                            s_2.E0(languages)
                                    )
                            ),

                            false,

                            $composer,
                            6,
                            22
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // Composable lambda 3
            case 3: {
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                180005387,
                                $changed,
                                -1,
                                "com.selrario.features.language.ComposableSingletons$LanguagesScreenKt.lambda-5.<anonymous> (LanguagesScreen.kt:236)"
                        );
                    }

                    // Unlike blocks 1, 5 and 7, this block builds the provided value directly as a
                    // ThemeParams with both flags true and passes it through localFirst.provides.
                    ThemeParams params =
                            new ThemeParams(true, true);

                    // The content is lambda4, which runs block 2 under this ThemeParams.
                    CompositionLocalKt.CompositionLocalProvider(
                            CompositionLocals.localFirst.provides(params),

                            LanguagesScreenComposables.lambda4,

                            $composer,
                            ProvidedValue.$stable | 0x30
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // Composable lambda 4
            case 4: {
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                1039488522,
                                $changed,
                                -1,
                                "com.selrario.features.language.ComposableSingletons$LanguagesScreenKt.lambda-6.<anonymous> (LanguagesScreen.kt:259)"
                        );
                    }

                    // Here z0 gets 1 instead of 4, and the list itself is passed as the third
                    // model argument instead of a second E0 result.
                    List languages =
                            s_2.E0(
                                    (Iterable) LanguageOptions.languages
                            );

                    LanguagesScreenKt.LanguagesScreen(
                            EmptyStartStop.INSTANCE,
                            false,
                            false,

                            new ComposeWrapper(

                                    new LanguageListModel(

                                            LanguageOptions.english,

                                            s_2.z0(
                                                    languages,
                                                    1
                                            ),

                                            languages
                                    )
                            ),

                            false,

                            $composer,
                            6,
                            22
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // Composable lambda 5
            case 5: {
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                432398666,
                                $changed,
                                -1,
                                "com.selrario.features.language.ComposableSingletons$LanguagesScreenKt.lambda-7.<anonymous> (LanguagesScreen.kt:258)"
                        );
                    }

                    // Same as block 1, except the first provideValue argument is false and the
                    // content is lambda6, which runs block 4.
                    CompositionLocalKt.CompositionLocalProvider(
                            ComposeHelpers.provideValue(false, 2, CompositionLocals.localFirst),

                            LanguagesScreenComposables.lambda6,

                            $composer,
                            ProvidedValue.$stable | 0x30
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // Composable lambda 6
            case 6: {
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -1615510651,
                                $changed,
                                -1,
                                "com.selrario.features.language.ComposableSingletons$LanguagesScreenKt.lambda-8.<anonymous> (LanguagesScreen.kt:279)"
                        );
                    }

                    // The list here is z0 applied with 7 to the E0 result; that list then goes to
                    // z0 with 3 and is also passed directly as the third model argument.
                    List languages =
                            s_2.z0(
                                    (Iterable) s_2.E0(
                                            (Iterable) LanguageOptions.languages
                                    ),
                                    7
                            );

                    LanguagesScreenKt.LanguagesScreen(
                            EmptyStartStop.INSTANCE,
                            false,
                            false,

                            new ComposeWrapper(

                                    new LanguageListModel(

                                            LanguageOptions.english,

                                            s_2.z0(
                                                    languages,
                                                    3
                                            ),

                                            languages
                                    )
                            ),

                            false,

                            $composer,
                            6,
                            22
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }

            // Composable lambda 7
            default: {
                // Reached for index 7 and for any index that no case above handles.
                if ((($changed & 3) != 2) || !$composer.getSkipping()) {

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -1110561083,
                                $changed,
                                -1,
                                "com.selrario.features.language.ComposableSingletons$LanguagesScreenKt.lambda-9.<anonymous> (LanguagesScreen.kt:278)"
                        );
                    }

                    // Provides the same value as block 5, but renders lambda8, which runs block 6.
                    CompositionLocalKt.CompositionLocalProvider(
                            ComposeHelpers.provideValue(false, 2, CompositionLocals.localFirst),

                            LanguagesScreenComposables.lambda8,

                            $composer,
                            ProvidedValue.$stable | 0x30
                    );

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    $composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
