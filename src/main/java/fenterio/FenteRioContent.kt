package fenterio

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ban.FenteRioState
import app.ban.ReasonClicked
import app.ban.RemoveBanClicked
import app.mvi.BaseViewModel
import app.ui.layout.FenteRioPortrait
import app.ui.layout.LandscapeContent
import com.selrario.core.ui.mvi.contract.ViewAction

/**
 * Content of the ban dialog box. It chooses the landscape or portrait layout from the packed size.
 */
class FenteRioContent(val size: Long, val state: FenteRioState, val viewModel: BaseViewModel<FenteRioState, ViewAction>) {
    @Composable
    operator fun invoke(background: BoxScope) {
        val activity = LocalActivity.current
        // The landscape layout reports taps by code: 0 and 1 the reason, 2 the duration, 3 the buy button.
        // The reason opens the rules page and the buy button starts the unban purchase, which
        // needs the activity; the duration has no action. The listener is rebuilt only when the
        // view model or the activity changes.
        val onAction = remember(viewModel, activity) {
            { code: Int ->
                when (code) {
                    0, 1 -> viewModel.handleAction(ReasonClicked)
                    3 -> activity?.let { viewModel.handleAction(RemoveBanClicked(it)) }
                }
                Unit
            }
        }
        // The portrait layout reports the reason link as 3 and the buy button as 1.
        val onPortraitAction = remember(viewModel, activity) {
            { code: Int ->
                when (code) {
                    3 -> viewModel.handleAction(ReasonClicked)
                    1 -> activity?.let { viewModel.handleAction(RemoveBanClicked(it)) }
                }
                Unit
            }
        }
        // The size packs the width into the high 32 bits and the height into the low 32 bits
        if (Float.fromBits((size shr 32).toInt()) > Float.fromBits((size and 0xFFFFFFFFL).toInt())) {
            LandscapeContent(background, state, actionListener = onAction)
        } else {
            background.FenteRioPortrait(state, actionListener = onPortraitAction)
        }
    }
}
