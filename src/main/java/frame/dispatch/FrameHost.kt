package frame.dispatch

import android.os.Handler
import android.view.Choreographer

/**
 * Where the frame waits of one thread are registered: [choreographer] calls them on the next
 * frame, and [handler] is that thread's handler, through which a cancelled wait takes its
 * listener off again on the right thread (PendingFrameRemoval, FrameCancelTask).
 */
class FrameHost(
    val handler: Handler,
    val choreographer: Choreographer,
)
