package app.countries.model

import com.model.uimodels.countryModel.CountryModel

/**
 * What the country list asks its view model to do.
 */
sealed interface CountriesAction {
    /** The screen is left without a pick. */
    data object Load : CountriesAction

    /** [country] was tapped: it becomes the filter and moves to the front of the favourites. */
    data class SelectCountry(val country: CountryModel) : CountriesAction

    /** [country] was long-pressed; the developer country arms developer mode. */
    data class CountryChanged(val country: CountryModel) : CountriesAction
}
