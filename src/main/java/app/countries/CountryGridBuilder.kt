/*
 * Fills a lazy grid with three sections: the selected countries, a full-width spacer row, and then
 * the full country list. Each section gets its own click and long-press handlers, all bound to the
 * same view model and haptic feedback.
 */
package app.countries

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.base.BaseViewModel
import app.countries.model.CountriesAction
import app.countries.model.CountriesEvent
import app.countries.model.CountriesState as CountriesUiState

class CountryGridBuilder(
    private val columnCount: Int,
    private val uiState: State<CountriesUiState>,
    private val viewModel: BaseViewModel<CountriesUiState, CountriesAction, CountriesEvent>,
    private val hapticFeedback: HapticFeedback,
) : (LazyGridScope) -> Unit {
    /**
     * uiState.value is read when this block runs, so the items reflect the state at that moment.
     */
    override fun invoke(scope: LazyGridScope) = with(scope) {
        countryItems(
            uiState.value.selected,
            columnCount,
            CountryClickHandler(viewModel, 1),
            LongPressHandler(hapticFeedback, viewModel, 0)
        )
        // Spanning every column keeps the spacer on its own row, so the second section starts on a
        // fresh row.
        item(span = { GridItemSpan(columnCount) }, content = SpacerItemContent)
        countryItems(
            uiState.value.countriesList,
            columnCount,
            CountryClickHandler(viewModel, 2),
            LongPressHandler(hapticFeedback, viewModel, 1)
        )
    }
}
