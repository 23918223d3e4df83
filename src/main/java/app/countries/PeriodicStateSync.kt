/*
 * After a 300 ms delay, rebuilds CountriesState from the repository and swaps it into uiStateFlow
 * with compareAndSet, retrying if the state changed meanwhile. The loop stops once the state
 * matches or the swap succeeds.
 */
package app.countries

import app.countries.model.CountriesState
import logging.Logger
import kotlinx.coroutines.delay

suspend fun CountriesViewModel.periodicStateSync() {
    delay(300L);
    while(true) {
        val oldState = uiStateFlow.value;
        val countries = repository.getCountries();
        val favorites = repository.getFavorites();
        val newState = CountriesState(countries, favorites);
        if(newState != oldState) {
            Logger.instance.log("new state " + newState);
            val success = uiStateFlow.compareAndSet(oldState, newState);
            if(!success) {
                continue;
            };
        };
        break;
    }
}
