package app.countries

import app.countries.model.CountriesEvent as CountriesEffect

class ActionCollector(val owner: VoidAction) : suspend (CountriesEffect) -> Unit {
    /**
     * Receives each CountriesEffect in turn. Close hands control to owner.run().
     */
    override suspend fun invoke(value: CountriesEffect) {
        when (value) {
            CountriesEffect.Finish -> owner.run()
        }
    }
}
