package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import dialog.result.DialogResult
import dialog.result.DialogResultType

/**
 * The receiving side of [ResultBackNavigator]: reads, on [backStackEntry], the answer a dialog
 * opened from it left under [resultKey], or the [pendingKey] flag when it closed without one.
 */
class DialogResultState(
    @JvmField val backStackEntry: NavBackStackEntry,
    @JvmField val resultKey: String,
    @JvmField val pendingKey: String,
) {
    /**
     * Calls [listener] each time the entry comes back to the top after a dialog closed: with the
     * dialog's Int answer, or with null when it closed without one (any other stored value also
     * counts as no answer). Each answer is delivered once, because it is removed when read.
     */
    @Composable
    fun onNavResult(listener: (Int?) -> Unit) {
        val currentListener = rememberUpdatedState(listener)
        DisposableEffect(backStackEntry) {
            val observer = ResultLifecycleObserver(this@DialogResultState) { currentListener.value(it) }
            backStackEntry.lifecycle.addObserver(observer)
            onDispose { backStackEntry.lifecycle.removeObserver(observer) }
        }
    }

    /**
     * Takes the stored answer off the entry's SavedStateHandle and passes it to [listener]; does
     * nothing when neither an answer nor the pending flag is there.
     */
    fun deliver(listener: (Int?) -> Unit) {
        val handle = backStackEntry.savedStateHandle
        when {
            handle.contains(resultKey) -> {
                val result = handle.remove<Any?>(resultKey)
                handle.remove<Boolean>(pendingKey)
                // A simple dialog leaves a DialogResult: its answer is the dialog's id when it was
                // confirmed, and none when it was cancelled or dismissed.
                listener(result as? Int ?: (result as? DialogResult)?.takeIf { it.closeAction == DialogResultType.CONFIRM_BUTTON }?.dialogId)
            }

            handle.get<Boolean>(pendingKey) == true -> {
                handle.remove<Boolean>(pendingKey)
                listener(null)
            }
        }
    }
}

/**
 * Delivers a [DialogResultState]'s answer whenever its entry resumes.
 */
class ResultLifecycleObserver(
    private val state: DialogResultState,
    private val listener: (Int?) -> Unit,
) : LifecycleEventObserver {
    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            state.deliver(listener)
        }
    }
}
