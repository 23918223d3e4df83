/*
 * Forwards each collected LanguageEvent to the injected callbacks, so a Select event triggers
 * run().
 */
package app.language.ui

import contract.LanguageEvent

class LanguageStateCollector(
    private val viewModel: StartStopCallbacks,
) : suspend (LanguageEvent) -> Unit {
    override suspend fun invoke(value: LanguageEvent) {
        when (value) {
            LanguageEvent.Select -> viewModel.run()
        }
    }
}
