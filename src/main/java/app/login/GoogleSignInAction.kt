/*
 * Signs the user out, then starts Google sign-in with the current language, and routes the result
 * to navigator on success or to errorCallback on failure.
 */
package app.login

import androidx.activity.ComponentActivity
import app.dispatch.ScreenState
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.results.NetworkError
import app.util2.normalizeLanguageTag
import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess

class GoogleSignInAction(
    private val state: ScreenState,
    private val activity: ComponentActivity,
    private val navigator: () -> Any?,
    private val errorCallback: (Any?) -> Any?
) {
    suspend operator fun invoke() {
        state.authRepository.logOut()
        val lang = normalizeLanguageTag(
            state.listeners.currentLang.langCode
        )

        // The logout above is awaited before this call starts; each result branch wraps its
        // callback in an adapter cast to a suspend handler, and the language tag is normalized
        // from the listeners' current language code.
        state.authRepository.signInGoogle(
            "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com",
            activity,
            state.callbacks,
            lang
        )
            .onSuccess(UserActionLambda(navigator, null) as suspend (SocialNetworkUser) -> Unit)
            .onError(NetworkErrorLambda(errorCallback, null) as suspend (NetworkError) -> Unit)
    }
}
