package contract

/**
 * One-shot events the language view model sends to its screen.
 */
sealed interface LanguageEvent {
    /** A language was picked and saved; the screen leaves through its navigator. */
    data object Select : LanguageEvent
}
