/*
 * Holds the countries screen state, seeded from the repository's countries and favourites, and
 * reacts to user actions. Load only emits Finish. SelectCountry stores the chosen country, moves
 * it to the front of a favourites list capped at four, emits Finish, then starts periodicStateSync
 * to refresh the state. CountryChanged raises the developer settings' isLoaded flag for the
 * developer country code when developer mode is off, and clears it for any other code.
 */
package app.countries

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import countries.CountryConstants
import app.countries.model.CountriesAction
import app.countries.model.CountriesEvent
import app.countries.model.CountriesState
import app.devsettings.DeveloperSettings
import logging.Logger
import com.model.uimodels.countryModel.CountryModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CountriesViewModel @Inject constructor(val repository: CountryConstants, val developerMode: DeveloperSettings) : BaseViewModel<CountriesState, CountriesAction, CountriesEvent>(
    CountriesState(repository.getCountries(), repository.getFavorites())
) {
    override fun onAction(action: CountriesAction) {
        super.onAction(action);
        when (action) {
            CountriesAction.Load -> {
                val event = CountriesEvent.Finish;
                Logger.instance.log("sendEvent " + event);
                viewModelScope.launch {
                    sendEvent(event);
                };
            }
            is CountriesAction.SelectCountry -> {
                // isLoaded is cleared on every selection, including when the developer country is
                // picked.
                developerMode.isLoaded = false;
                val newCountry = action.country;
                val preferences = repository.sharedPreferencesManager;
                preferences.selectedCountry = newCountry;
                // ALL_COUNTRIES is saved as the selection but never enters the favourites list.
                if (newCountry != CountryModel.ALL_COUNTRIES) {
                    val favorites = preferences.favoriteCountries.toMutableList();
                    favorites.remove(newCountry);
                    favorites.add(0, newCountry);
                    // Removing the country first prevents duplicates. Example: with favourites
                    // [FR, DE, IT, ES], choosing IT gives [IT, FR, DE, ES], while choosing PT
                    // gives [PT, FR, DE, IT] and drops ES.
                    preferences.favoriteCountries = favorites.take(4);
                };

                val event = CountriesEvent.Finish;
                Logger.instance.log("sendEvent " + event);
                viewModelScope.launch {
                    sendEvent(event);
                };
                // The sync runs in its own coroutine, so sending Finish does not wait for it.
                viewModelScope.launch {
                    periodicStateSync();
                };
            }
            is CountriesAction.CountryChanged -> {
                val code = action.country.countryCode;
                if(code == DeveloperSettings.DEVELOPER_COUNTRY_CODE) {
                    if (!developerMode.isDeveloperModeEnabled) {
                        developerMode.isLoaded = true;
                    }
                } else {
                    developerMode.isLoaded = false;
                }
            }
        }
    }
}
