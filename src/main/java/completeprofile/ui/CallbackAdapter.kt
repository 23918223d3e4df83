package completeprofile.ui

import app.videochat.action.FaceDetectConfidenceAction as ValueChanged

// Wraps the argument for one of several callbacks, chosen by [kind], and passes it to [delegate].
class CallbackAdapter(
    private val delegate: (Any?) -> Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // kind picks the event: 0 text, 1 number, 2 snapshot, 3 checked, 4 value, and anything
        // else navigation. An arg of the wrong type throws ClassCastException.
        when (kind) {
            // Kind 4 is the debug panel's face-detect confidence slider. Kinds 0 to 3 and the
            // navigation kind, which nothing creates, are in CallbackAdapterLibraryCopies.kt.
            4 -> delegate(ValueChanged(arg as Float))
            else -> throw IllegalArgumentException("kind $kind is a library copy")
        }
        return Unit
    }
}
