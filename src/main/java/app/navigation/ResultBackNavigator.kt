package app.navigation

import androidx.navigation.NavController

/**
 * Closes a dialog destination and hands its answer to the entry below it. The answer goes into
 * the previous entry's SavedStateHandle under [resultKey]; [pendingKey] holds true there while a
 * dialog closed without an answer, and false once an answer is stored.
 *
 * Built by rememberResultBackNavigator; the entry below reads the answer through a
 * [DialogResultState] built with the same keys.
 */
class ResultBackNavigator(
    @JvmField val navController: NavController,
    @JvmField val resultKey: String,
    @JvmField val pendingKey: String,
) {
    /**
     * Closes the dialog without an answer. The entry below is told so unless an answer was
     * already stored for it.
     */
    fun navigateBack() {
        val handle = navController.previousBackStackEntry?.savedStateHandle
        if (handle != null && !handle.contains(resultKey)) {
            handle[pendingKey] = true
        }
        navController.navigateUp()
    }
}
