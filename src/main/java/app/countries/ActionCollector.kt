package app.countries

import app.state.CountriesEffect

class ActionCollector(val owner: VoidAction) : suspend (CountriesEffect) -> Unit {
    /**
     * Receives each CountriesEffect in turn. Close hands control to owner.run().
     */
    override suspend fun invoke(value: CountriesEffect) {
        when (value) {
            CountriesEffect.Close -> owner.run()
        }
    }
}
