/*
 * Suspends for 150 milliseconds, then flips the dark mode flag stored in the view model's
 * preferences.
 */
package app.settings

import kotlinx.coroutines.delay

class DarkModeToggler(private val viewModel: VideoChatViewModel) {
    suspend operator fun invoke() {
        delay(150)
        val newMode = !viewModel.preferences.isdDarkMode
        viewModel.preferences.isdDarkMode = newMode
    }
}
