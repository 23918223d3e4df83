package completeprofile.ui

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.SnapshotKt
import app.navigation.NavigationEvent
import form.NumberChanged
import form.TextChanged
import toggle.CheckedChanged

/*
 * CallbackAdapter's kinds that nothing in the app creates: kind 2 is a copy of a Compose runtime
 * snapshot lambda (SnapshotKt and SnapshotIdSet are internal there), and kinds 0, 1, 3 and the
 * navigation kind wrap their argument in events (form.TextChanged, form.NumberChanged,
 * toggle.CheckedChanged, app.navigation.NavigationEvent) that exist nowhere. This file stays on
 * the left-out list; CallbackAdapter keeps kind 4, the one the settings' debug panel creates.
 */
internal fun callbackAdapterLibraryCopy(delegate: (Any?) -> Any?, kind: Int, arg: Any?): Any? {
        when (kind) {
            0 -> delegate(TextChanged(arg as String))
            1 -> delegate(NumberChanged(arg as Int))
            // Only this branch returns a result; every other branch returns Unit.
            2 -> return SnapshotKt.b(delegate, arg as SnapshotIdSet)
            3 -> delegate(CheckedChanged(arg as Boolean))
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
