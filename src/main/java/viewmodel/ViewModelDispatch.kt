package viewmodel

import androidx.lifecycle.ViewModel
import app.completeprofile.CompleteProfileViewModel
import app.completeprofile.dispatch
import app.countries.CountriesViewModel
import app.countries.model.CountriesAction
import app.language.ui.LanguagesViewModel
import app.settings.VideoChatViewModel as SettingsViewModel
import app.ui.event.InputEvent
import app.videochat.VideoChatViewModel
import app.videochat.action.VideoChatAction
import contract.LanguageAction
import model.CompleteProfileAction

/**
 * Hands [event] to this screen's view model. The shared event lambdas (ProfileEventDispatchLambda)
 * hold each screen's view model under one type; the screens' view models take their events
 * through differently named handlers, so this picks the handler by the view model's class. An
 * event of a type the view model does not take fails the cast, as a wrong lambda argument does.
 */
fun ViewModel.dispatch(event: Any) {
    when (this) {
        is CompleteProfileViewModel -> dispatch(event as CompleteProfileAction)
        is CountriesViewModel -> onAction(event as CountriesAction)
        is LanguagesViewModel -> handleAction(event as LanguageAction)
        is SettingsViewModel -> handleAction(event as VideoChatAction)
        is VideoChatViewModel -> handleAction(event as InputEvent)
        else -> throw IllegalArgumentException("${javaClass.name} takes no events")
    }
}
