/*
 * Fills the navigation-bar area at the bottom of the UI. When the fake bar is enabled, this is a
 * full-width box painted with the nav-bar background. Otherwise it is an empty Spacer that carries
 * only the caller's modifier.
 */
package app.ui.components

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.LocalThemeParams
import app.ui.theme.AccentColors

@Composable
fun SystemNavBar(
    modifier: Modifier
) {
    if(isFakeSystemNavBarEnabled()) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(AccentColors.navBarBackground)
        )
    } else {
        Spacer(
            modifier = modifier
        )
    }
}
@Composable
fun isFakeSystemNavBarEnabled(): Boolean {
    // Dark mode always turns the fake bar off. Otherwise it is shown only below API level 28
    // (Android P).
    return when {
        LocalThemeParams.current.isDarkMode    -> false
        else                                   -> Build.VERSION.SDK_INT < Build.VERSION_CODES.P
    }
}
