package app.countries

import app.base.BaseViewModel
import app.countries.model.CountriesAction
import app.countries.model.CountriesEvent
import app.countries.model.CountriesState
import com.model.uimodels.countryModel.CountryModel

/**
 * A tap on a country cell: the country becomes the filter. Kind 1 is the favourites list and kind
 * 2 the list of every country; both select the same way.
 */
class CountryClickHandler(
    private val viewModel: BaseViewModel<CountriesState, CountriesAction, CountriesEvent>,
    private val kind: Int,
) : (CountryModel) -> Unit {
    override fun invoke(countryModel: CountryModel) {
        viewModel.onAction(CountriesAction.SelectCountry(countryModel))
    }
}
