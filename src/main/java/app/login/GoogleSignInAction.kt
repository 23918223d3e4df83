package app.login

import androidx.activity.ComponentActivity
import app.dispatch.ScreenState
import app.dispatch.TaggedInvoker
import app.diskcache.DispatchingFunction
import app.util2.normalizeLanguageTag
import com.chat.api.domain.model.results.onError
import com.chat.api.domain.model.results.onSuccess

class GoogleSignInAction(
    private val state: ScreenState,
    private val activity: ComponentActivity,
    private val navigator: TaggedInvoker,
    private val errorCallback: DispatchingFunction
) {
    suspend operator fun invoke() {
        // Clears any existing session first, so Google sign-in never runs on top of a previous
        // login.
        state.authRepository.logOut()
        // The language is normalized before it is passed to sign-in.
        val lang = normalizeLanguageTag(
            state.listeners.currentLang.code
        )

        state.authRepository.signInGoogle(
            webClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com",
            activity = activity,
            callbacks = state.callbacks,
            language = lang
        )
            .onSuccess(UserActionLambda(navigator))
            .onError(NetworkErrorLambda(errorCallback))
    }
}
