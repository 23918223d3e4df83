/*
 * Composable body, wrapped as chatLambda9Composable, that renders connectedSystemMessage for
 * CountryModel's ALL_COUNTRIES value with a remembered callback. Its code matches
 * CountryListLambda apart from the group and trace keys. chatLambda10_content composes it under a
 * localFirst value built from true.
 */
package app.videochat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import coil.compose.NoOpCallback;
import com.model.uimodels.countryModel.CountryModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CountrySelectorLambda implements Function2 {
    public static final CountrySelectorLambda instance = new CountrySelectorLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer CountrySelectorItem = (Composer) obj;
        int updated = ((Number) obj2).intValue();
        if ((updated & 3) != 2 || !CountrySelectorItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1792079063, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-9.<anonymous> (ChatItems.kt:353)");
            }
            // ALL_COUNTRIES is read on every run of the body, not remembered, so the message gets
            // whatever the companion returns at that moment.
            CountryModel allCountries = CountryModel.Companion.getALL_COUNTRIES();
            // The replace group keys the remember slot, so on recomposition the callback stored on
            // the first pass is found and reused instead of a new one being made.
            CountrySelectorItem.startReplaceGroup(747803908);
            Object remembered = CountrySelectorItem.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new NoOpCallback(3);
                CountrySelectorItem.updateRememberedValue(remembered);
            }
            Function0 callback = (Function0) remembered;
            CountrySelectorItem.endReplaceGroup();
            ChatItemsKt.connectedSystemMessage(allCountries, callback, (Modifier) null, CountrySelectorItem, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            CountrySelectorItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
