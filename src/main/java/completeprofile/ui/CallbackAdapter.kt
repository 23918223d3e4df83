package completeprofile.ui

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import app.navigation.NavigationEvent
import form.NumberChanged
import form.TextChanged
import slider.ValueChanged
import toggle.CheckedChanged

// Wraps the argument for one of several callbacks, chosen by [kind], and passes it to [delegate].
class CallbackAdapter(
    private val delegate: (Any?) -> Any?,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        // kind picks the event: 0 text, 1 number, 2 snapshot, 3 checked, 4 value, and anything
        // else navigation. An arg of the wrong type throws ClassCastException.
        when (kind) {
            0 -> delegate(TextChanged(arg as String))
            1 -> delegate(NumberChanged(arg as Int))
            // Only this branch returns a result; every other branch returns Unit.
            2 -> return SnapshotKt.b(delegate, arg as SnapshotIdSet)
            3 -> delegate(CheckedChanged(arg as Boolean))
            4 -> delegate(ValueChanged(arg as Float))
            else -> {
                val result = when (val event = arg as NavigationEvent) {
                    is NavigationEvent.Empty -> null
                    is NavigationEvent.Dialog -> event.result
                }
                // Empty events and dialogs with a null result never reach delegate.
                if (result != null) {
                    delegate(result)
                }
            }
        }
        return Unit
    }
}
