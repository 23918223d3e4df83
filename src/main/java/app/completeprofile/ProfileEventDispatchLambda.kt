/*
 * Turns a UI callback argument into a view-model event and hands it to dispatch. The variant fixed
 * at construction chooses both the expected argument type and the event, so one class serves
 * several callbacks. An argument of the wrong type for the chosen variant fails at the cast with a
 * ClassCastException.
 */
package app.completeprofile

import app.models.LangModel
import app.ui.event.TextInputChanged
import com.model.uimodels.countryModel.CountryModel
import model.CompleteProfileAction as ProfileEvent
import app.countries.model.CountriesAction.SelectCountry as CountrySelectedEvent
import dialog.result.DialogResultType as DialogButton
import dialog.result.DialogResult
import contract.LanguageAction.Select as LanguageSelectedEvent
import settings.DialogConfirmedEvent
import settings.SecondaryDialogConfirmedEvent
import androidx.lifecycle.ViewModel as BaseViewModel
import viewmodel.dispatch

/**
 * Lambdas forwarding UI callbacks to [viewModel] as events; [variant] selects which body runs.
 */
class ProfileEventDispatchLambda(private val viewModel: BaseViewModel, private val variant: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (variant) {
            // Variant 0 passes a profile action through unchanged; the dialog content uses this
            // one.
            0 -> {
                val event = o as ProfileEvent
                viewModel.dispatch(event)
            }
            // Variants 1 and 2 have identical bodies, as do variants 3 and 4.
            1 -> {
                val model = o as CountryModel
                val event = CountrySelectedEvent(model)
                viewModel.dispatch(event)
            }
            2 -> {
                val model = o as CountryModel
                val event = CountrySelectedEvent(model)
                viewModel.dispatch(event)
            }
            3 -> {
                val language = o as LangModel
                val event = LanguageSelectedEvent(language)
                viewModel.dispatch(event)
            }
            4 -> {
                val language = o as LangModel
                val event = LanguageSelectedEvent(language)
                viewModel.dispatch(event)
            }
            5 -> {
                val result = o as DialogResult
                val button = result.closeAction
                val code = result.dialogId
                // Only a result closed with the confirm button dispatches anything. Dialog id 998
                // gives DialogConfirmedEvent, 999 gives SecondaryDialogConfirmedEvent, and any
                // other id or close action is ignored.
                if (code != 998) {
                    if (code == 999 && button == DialogButton.CONFIRM_BUTTON) {
                        viewModel.dispatch(SecondaryDialogConfirmedEvent)
                    }
                } else if (button == DialogButton.CONFIRM_BUTTON) {
                    viewModel.dispatch(DialogConfirmedEvent)
                }
            }
            else -> {
                // Every variant not matched above, not just 6, lands here and expects a String.
                val text = o as String
                val event = TextInputChanged(text)
                viewModel.dispatch(event)
            }
        }
    }
}
