/*
 * Waits 500 ms, then gives focus to the requester and shows the soft keyboard if a controller was
 * passed.
 */
package completeprofile.ui

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

private suspend fun FocusRequestCoroutine(
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?) {

    delay(500)
    focusRequester.requestFocus()
    keyboardController?.show()
}
