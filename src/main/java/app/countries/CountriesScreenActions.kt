package app.countries

import app.base.BaseViewModel
import app.countries.model.CountriesAction
import app.countries.model.CountriesEvent
import app.countries.model.CountriesState

/**
 * Leaving the screen by the toolbar arrow or system back is the Load action: the view model
 * answers with Finish, which the screen's observer hands to its owner.
 */
fun BaseViewModel<CountriesState, CountriesAction, CountriesEvent>.goBack() =
    onAction(CountriesAction.Load)

/**
 * In the drawer version the hamburger takes the arrow's place. The screen then sits in the drawer,
 * so it leaves the same way and its owner shows the drawer's own content again.
 */
fun BaseViewModel<CountriesState, CountriesAction, CountriesEvent>.openDrawer() =
    onAction(CountriesAction.Load)
