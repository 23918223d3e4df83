package fenterio

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ban.FenteRioState
import app.mvi.BaseViewModel
import app.ui.layout.FenteRioLandscape
import app.ui.layout.FenteRioPortrait
import com.selrario.core.ui.mvi.contract.ViewAction
import kotlin.reflect.KFunction1

/**
 * Content of the ban dialog box. It chooses the landscape or portrait layout from the packed size.
 */
class FenteRioContent(val size: Long, val state: FenteRioState, val viewModel: BaseViewModel<FenteRioState, ViewAction>) : (BoxScope, Composer, Int) -> Unit {
    override operator fun invoke(background: BoxScope, composer: Composer, changed: Int) {
        var dirty: Int = changed
        // Bits 1-2 hold the change state of background. When unknown (0), it is compared now: 4
        // means changed, 2 means unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(background)) 4 else 2
        }
        // Skips when background is known unchanged and recomposition is not forced, if the
        // composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(479454864, dirty, -1, "com.selrario.features.fenterio.FenteRio.<anonymous> (FenteRio.kt:44)")
            }
            // The size packs the width into the high 32 bits and the height into the low 32 bits
            if (Float.fromBits((size shr 32).toInt()) > Float.fromBits((size and 0xFFFFFFFFL).toInt())) {
                // Each branch uses its own group keys, so remembered values from one layout are
                // never read by the other.
                composer.startReplaceGroup(344583093)
                composer.startReplaceGroup(1535139251)
                val changedInstance = composer.changedInstance(viewModel)
                var onAction = composer.rememberedValue()
                // The function reference is kept across recompositions and rebuilt only when the
                // view model instance changes.
                if (changedInstance || onAction == Composer.Empty) {
                    val reference = viewModel::handleAction
                    composer.updateRememberedValue(reference)
                    onAction = reference
                }
                @Suppress("UNCHECKED_CAST")
                val handler = onAction as KFunction1<ViewAction, Unit>
                composer.endReplaceGroup()
                // Only background's change bits are passed on to the child.
                FenteRioLandscape.LandscapeContent(background, state, null, handler, composer, dirty and 0xe)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(344732854)
                composer.startReplaceGroup(1535144051)
                val changedInstance = composer.changedInstance(viewModel)
                var onAction = composer.rememberedValue()
                if (changedInstance || onAction == Composer.Empty) {
                    val reference = viewModel::handleAction
                    composer.updateRememberedValue(reference)
                    onAction = reference
                }
                @Suppress("UNCHECKED_CAST")
                val handler = onAction as KFunction1<ViewAction, Unit>
                composer.endReplaceGroup()
                FenteRioPortrait(background, state, null, handler, composer, dirty and 0xe)
                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
