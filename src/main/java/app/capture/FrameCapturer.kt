package app.capture

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Takes pictures of a view's content on request: callers put a [FrameRequest] into [requests] and
 * await its deferred; the view showing the content takes the requests and completes them. A
 * request waits until such a view takes it.
 */
class FrameCapturer {
    val requests = FrameRequests()

    class FrameRequests {
        private val channel = Channel<FrameRequest>(Channel.UNLIMITED)

        /** The requests in the order they were submitted, for the capturing view. */
        val pending: Flow<FrameRequest> = channel.receiveAsFlow()

        /** Queues [request]; the queue is unbounded, so this never waits. */
        fun submit(request: FrameRequest) {
            channel.trySend(request)
        }
    }
}
