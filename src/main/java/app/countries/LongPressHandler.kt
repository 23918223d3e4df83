/*
 * Handles a long press on a country by first playing long-press haptic feedback and then sending a
 * CountryChanged action for that country to the view model.
 */
package app.countries

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.countries.model.CountriesAction.CountryChanged as CountryLongPressed
import app.base.BaseViewModel
import app.countries.model.CountriesAction
import app.countries.model.CountriesEvent
import app.countries.model.CountriesState
import com.model.uimodels.countryModel.CountryModel

class LongPressHandler(
    private val hapticFeedback: HapticFeedback,
    private val substate: BaseViewModel<CountriesState, CountriesAction, CountriesEvent>,
    private val kind: Int,
) : (CountryModel) -> Unit {
    override fun invoke(countryModel: CountryModel) {
        // Both branches perform the same two steps in the same order, whatever kind is.
        when (kind) {
            0 -> {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                substate.onAction(CountryLongPressed(countryModel))
            }
            else -> {
                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                substate.onAction(CountryLongPressed(countryModel))
            }
        }
    }
}
