/*
 * Composable body, wrapped as countryLambda11Composable, that renders connectedSystemMessage for
 * CountryModel's ALL_COUNTRIES value with a remembered callback and no modifier.
 * chatLambda12_content in ChatItemsLambdas composes it under a localFirst value built from false.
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

public final class CountryListLambda implements Function2 {
    /**
     * One shared instance; the class keeps no state, so every wrapper can reuse it.
     */
    public static final CountryListLambda instance = new CountryListLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer CountryListItem = (Composer) obj;
        int updated = ((Number) obj2).intValue();
        if ((updated & 3) != 2 || !CountryListItem.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1044387073, updated, -1, "com.selrario.features.videochat.ui.ComposableSingletons$ChatItemsKt.lambda-11.<anonymous> (ChatItems.kt:363)");
            }
            CountryModel allCountries = CountryModel.Companion.getALL_COUNTRIES();
            // The NoOpCallback(3) is created only when the remembered slot still holds the Empty
            // sentinel, which happens on the first composition of this group; afterwards the same
            // instance is returned.
            CountryListItem.startReplaceGroup(-1709464905);
            Object remembered = CountryListItem.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new NoOpCallback(3);
                CountryListItem.updateRememberedValue(remembered);
            }
            Function0 callback = (Function0) remembered;
            CountryListItem.endReplaceGroup();
            ChatItemsKt.connectedSystemMessage(allCountries, callback, (Modifier) null, CountryListItem, 54, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            CountryListItem.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
