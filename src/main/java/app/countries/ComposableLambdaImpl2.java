/*
 * Holds the bodies of eight composable lambdas in one Function2 class and picks the body by the
 * index fixed at construction; the static block makes one instance per index, 0 through 7,
 * published as lambda2 to lambda9. Each invoke takes the Composer and the $changed bits and skips
 * when allowed. Otherwise it either builds a CountriesState from CountryConstants.countries and
 * renders CountriesScreen through a ComposeWrapper, or provides a value for
 * CompositionLocals.localFirst and then runs a wrapper from CountriesComposables. Indexes 1, 3, 5
 * and 7 each wrap the body of the index just below them, so each pair renders the screen inside a
 * localFirst provider.
 */
package app.countries;

import app.countries.model.CountriesState;
import countries.CountryConstants;
import app.ui.CompositionLocals;
import app.ui.ThemeParams;
import app.ui.components.ComposeHelpers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

import com.model.uimodels.countryModel.CountryModel;

import kotlin.Unit;

import j2.s_2;

import java.util.List;

/** Bodies of the countries screen composable lambdas, selected by index. */
public final class ComposableLambdaImpl2 implements kotlin.jvm.functions.Function2 {

    /**
     * lambdaN holds index N-2 (lambda5 runs case 3), and CountriesComposables wraps each one under
     * the same key this class passes to traceEventStart.
     */
    public static final ComposableLambdaImpl2 lambda2;
    public static final ComposableLambdaImpl2 lambda3;
    public static final ComposableLambdaImpl2 lambda4;
    public static final ComposableLambdaImpl2 lambda5;
    public static final ComposableLambdaImpl2 lambda6;
    public static final ComposableLambdaImpl2 lambda7;
    public static final ComposableLambdaImpl2 lambda8;
    public static final ComposableLambdaImpl2 lambda9;
    /**
     * Values 0 to 6 each reach their own case; 7, and any other int, falls through to default.
     */
    public final int index;

    public ComposableLambdaImpl2(int index) {
        this.index = index;
    }

    /**
     * p is the Composer and p2 is $changed boxed as a Number; every path, skipped or not, returns
     * Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object p, Object p2) {
        switch (index) {
            case 0: {
                Composer it = (Composer) p;
                int $changed = ((Number) p2).intValue();

                // The body is skipped only when the low two bits of $changed equal 2 and the
                // composer reports skipping: $changed 6 gives 6 & 3 = 2 and may skip, while
                // $changed 1 gives 1 and always runs.
                if (($changed & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    // Start and end are both guarded by isTraceInProgress in the same branch, so
                    // every started event is closed after the screen call.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-233625068, $changed, -1, "com.selrario.features.countries.ComposableSingletons$CountriesScreenKt.lambda-2.<anonymous> (CountriesScreen.kt:210)");
                    }

                    // Both lists of the state come from allCountries: items is E0 applied to it
                    // again and the previews are z0 of it with 4, exactly as in case 2.
                    List<CountryModel> allCountries = s_2.E0((Iterable) CountryConstants.countries);
                    List<CountryModel> items = s_2.E0(allCountries);

                    // Preview list (First 4)
                    List<CountryModel> previews = s_2.z0((Iterable) allCountries, 4);

                    // CountriesState takes the preview list first and the full list second; cases
                    // 4 and 6 keep this order.
                    CountriesState stateData = new CountriesState(previews, items);

                    // A new ComposeWrapper is built on each run of this body, and it is the only
                    // route by which the state reaches CountriesScreen.
                    CountriesScreenKt.CountriesScreen(BottomSectionRecomposer.INSTANCE, false, false, new ComposeWrapper(stateData), null, it, 6, 22);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            // Case 1 draws nothing itself: it provides a value for localFirst and then runs
            // CountriesComposables.lambda2, which is case 0.
            case 1: {
                Composer it = (Composer) p;
                int $changed = ((Number) p2).intValue();

                if (($changed & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1483429204, $changed, -1, "com.selrario.features.countries.ComposableSingletons$CountriesScreenKt.lambda-3.<anonymous> (CountriesScreen.kt:209)");
                    }

                    // provideValue gets true here; cases 5 and 7 pass false with the same other
                    // arguments.
                    ProvidedValue<?> themeValue = ComposeHelpers.provideValue(true, 2, CompositionLocals.localFirst);
                    // Reading CountriesComposables.lambda2 here initialises that class if needed,
                    // and its initialiser reads only fields this class set in its static block.
                    CompositionLocalKt.CompositionLocalProvider(themeValue, CountriesComposables.lambda2, it, ProvidedValue.$stable | 0x30);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            // Case 2 repeats case 0 with its own trace key; case 3 shows it inside a provider for
            // ThemeParams(true, true).
            case 2: {
                Composer it = (Composer) p;
                int $changed = ((Number) p2).intValue();

                if (($changed & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1988922139, $changed, -1, "com.selrario.features.countries.ComposableSingletons$CountriesScreenKt.lambda-4.<anonymous> (CountriesScreen.kt:231)");
                    }

                    List<CountryModel> allCountries = s_2.E0((Iterable) CountryConstants.countries);
                    List<CountryModel> items = s_2.E0(allCountries);

                    // Preview list (First 4)
                    List<CountryModel> previews = s_2.z0((Iterable) allCountries, 4);

                    CountriesState stateData = new CountriesState(previews, items);

                    CountriesScreenKt.CountriesScreen(BottomSectionRecomposer.INSTANCE, false, false, new ComposeWrapper(stateData), null, it, 6, 22);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            case 3: {
                Composer it = (Composer) p;
                int $changed = ((Number) p2).intValue();

                if (($changed & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1286721499, $changed, -1, "com.selrario.features.countries.ComposableSingletons$CountriesScreenKt.lambda-5.<anonymous> (CountriesScreen.kt:228)");
                    }

                    // Unlike cases 1, 5 and 7, this case builds ThemeParams itself with both flags
                    // true and passes it to the local's provides, then runs
                    // CountriesComposables.lambda4, which wraps case 2.
                    ThemeParams themeParams = new ThemeParams(true, true);
                    ProvidedValue<?> themeValue = CompositionLocals.localFirst.provides(themeParams);
                    CompositionLocalKt.CompositionLocalProvider(themeValue, CountriesComposables.lambda4, it, ProvidedValue.$stable | 0x30);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            // Case 4 applies E0 only once and uses that whole list as items, with z0 of it and 1
            // as the previews.
            case 4: {
                Composer it = (Composer) p;
                int $changed = ((Number) p2).intValue();

                if (($changed & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1340718324, $changed, -1, "com.selrario.features.countries.ComposableSingletons$CountriesScreenKt.lambda-6.<anonymous> (CountriesScreen.kt:250)");
                    }

                    List<CountryModel> allCountries = s_2.E0((Iterable) CountryConstants.countries);

                    // Preview list (First 1)
                    List<CountryModel> previews = s_2.z0((Iterable) allCountries, 1);

                    // The same allCountries object supplies the previews and also serves as the
                    // items list.
                    CountriesState stateData = new CountriesState(previews, allCountries);

                    CountriesScreenKt.CountriesScreen(BottomSectionRecomposer.INSTANCE, false, false, new ComposeWrapper(stateData), null, it, 6, 22);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            // Case 5 provides false through provideValue and then runs
            // CountriesComposables.lambda6, which is case 4.
            case 5: {
                Composer it = (Composer) p;
                int $changed = ((Number) p2).intValue();

                if (($changed & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-299198028, $changed, -1, "com.selrario.features.countries.ComposableSingletons$CountriesScreenKt.lambda-7.<anonymous> (CountriesScreen.kt:249)");
                    }

                    ProvidedValue<?> themeValue = ComposeHelpers.provideValue(false, 2, CompositionLocals.localFirst);
                    CompositionLocalKt.CompositionLocalProvider(themeValue, CountriesComposables.lambda6, it, ProvidedValue.$stable | 0x30);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            // Case 6 trims before building the state: items is z0 of the E0 list with 6, and
            // previews is z0 of items with 3, so the previews come from the trimmed list.
            case 6: {
                Composer it = (Composer) p;
                int $changed = ((Number) p2).intValue();

                if (($changed & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1068907687, $changed, -1, "com.selrario.features.countries.ComposableSingletons$CountriesScreenKt.lambda-8.<anonymous> (CountriesScreen.kt:269)");
                    }

                    // First 6 countries
                    List<CountryModel> items = s_2.z0((Iterable) s_2.E0((Iterable) CountryConstants.countries), 6);

                    // Preview list (First 3)
                    List<CountryModel> previews = s_2.z0((Iterable) items, 3);

                    CountriesState stateData = new CountriesState(previews, items);

                    // The four rendering cases pass CountriesScreen identical arguments apart from
                    // the wrapped state, so they differ only in their lists.
                    CountriesScreenKt.CountriesScreen(BottomSectionRecomposer.INSTANCE, false, false, new ComposeWrapper(stateData), null, it, 6, 22);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }

            // lambda9 carries index 7 and lands here; it provides false and runs
            // CountriesComposables.lambda8, which is case 6.
            default: {
                Composer it = (Composer) p;
                int $changed = ((Number) p2).intValue();

                if (($changed & 3) == 2 && it.getSkipping()) {
                    it.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1699627033, $changed, -1, "com.selrario.features.countries.ComposableSingletons$CountriesScreenKt.lambda-9.<anonymous> (CountriesScreen.kt:268)");
                    }

                    ProvidedValue<?> themeValue = ComposeHelpers.provideValue(false, 2, CompositionLocals.localFirst);
                    CompositionLocalKt.CompositionLocalProvider(themeValue, CountriesComposables.lambda8, it, ProvidedValue.$stable | 0x30);

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }

    static {
        // Indexes follow declaration order, 0 to 7, so each public instance maps to exactly one
        // branch of invoke.
        lambda2 = new ComposableLambdaImpl2(0);
        lambda3 = new ComposableLambdaImpl2(1);
        lambda4 = new ComposableLambdaImpl2(2);
        lambda5 = new ComposableLambdaImpl2(3);
        lambda6 = new ComposableLambdaImpl2(4);
        lambda7 = new ComposableLambdaImpl2(5);
        lambda8 = new ComposableLambdaImpl2(6);
        lambda9 = new ComposableLambdaImpl2(7);
    }
}
