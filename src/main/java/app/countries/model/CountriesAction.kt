package app.countries.model

import com.model.uimodels.countryModel.CountryModel

/**
 * What the country picker asks its view model to do.
 */
sealed interface CountriesAction {
    /** The picker is done without a change; answered with [CountriesEvent.Finish]. */
    data object Load : CountriesAction

    /** [country] was picked: it is stored as the selection and moved to the front of the recent ones. */
    data class SelectCountry(val country: CountryModel) : CountriesAction

    /** [country] was pressed long; the developer country toggles the developer settings. */
    data class CountryChanged(val country: CountryModel) : CountriesAction
}
