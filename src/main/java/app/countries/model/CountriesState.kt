package app.countries.model

import app.ui.state.UiState
import com.model.uimodels.countryModel.CountryModel

/**
 * State of the country list: every country ("all countries" first) and the favourites, the
 * countries picked most recently (newest first, at most four).
 */
data class CountriesState(
    val countriesList: List<CountryModel>,
    val selected: List<CountryModel>,
) : UiState
