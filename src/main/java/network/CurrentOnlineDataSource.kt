package network

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The number of users online as the chat server last reported it. One instance serves the whole
 * app (the singleton component's provider caches it): the interactor's handler writes each count
 * into [stateFlow], and the login and video-chat screens read it.
 */
class CurrentOnlineDataSource {
    val stateFlow = MutableStateFlow(0)

    /** The count for the video-chat screen; it starts at 0 until the server reports one. */
    val onlineFlow: StateFlow<Int> = stateFlow.asStateFlow()

    /** The same count, read by the login screen, which varies it around the last value. */
    val lastStateFlow: StateFlow<Int> get() = onlineFlow
}
