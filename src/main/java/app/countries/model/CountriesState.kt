package app.countries.model

import app.ui.state.UiState
import com.model.uimodels.countryModel.CountryModel

/**
 * State of the country picker: every country offered, and the recently selected ones (newest
 * first, at most four) that the list shows apart.
 */
data class CountriesState(
    val countriesList: List<CountryModel>,
    val selected: List<CountryModel>,
) : UiState
