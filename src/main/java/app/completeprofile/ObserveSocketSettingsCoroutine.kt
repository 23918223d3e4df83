/*
 * Applies socket settings to the view model state: EmailConfirmed sets emailConfirmed to true, and
 * UnKnown leaves the state as it is.
 */
package app.completeprofile

import com.chat.api.domain.model.SocialSocketSettings

fun CompleteProfileViewModel.observeSocketSettings(
    settings: SocialSocketSettings
) {
    when (settings) {
        SocialSocketSettings.EmailConfirmed -> {
            setState { copy(emailConfirmed = true) }
        }

        is SocialSocketSettings.UnKnown -> {
        }
    }
}
