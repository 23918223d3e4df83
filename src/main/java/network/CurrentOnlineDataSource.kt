package network

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The number of users online in the lobby, as the lobby login and its later messages report it
 * (MainInteractorHandler.onOnline writes it into [stateFlow]). One instance is shared by the
 * login and video-chat view models, which read it through [onlineFlow] and [lastStateFlow].
 */
class CurrentOnlineDataSource {
    val stateFlow: MutableStateFlow<Int> = MutableStateFlow(0)

    /** The online count; it starts at 0 until the lobby reports one. */
    val onlineFlow: StateFlow<Int>
        get() = stateFlow

    /** The same count under the name the login view model reads. */
    val lastStateFlow: StateFlow<Int>
        get() = stateFlow
}
