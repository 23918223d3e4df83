package app.countries.model

/**
 * One-shot events the country view model sends to its screen.
 */
sealed interface CountriesEvent {
    /** The picker closes. */
    data object Finish : CountriesEvent
}
