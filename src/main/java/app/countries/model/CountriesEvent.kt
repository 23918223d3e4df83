package app.countries.model

/**
 * One-shot events the country view model sends to its screen.
 */
sealed interface CountriesEvent {
    /** The screen is done and closes. */
    data object Finish : CountriesEvent
}
