/*
 * Builds a debug settings panel as three titled groups: server switches, UI toggles with a
 * face-detect slider and buttons, and popup triggers. It emits them in order into whatever layout
 * the caller places it in. Every row reads its value from the given DebugState and reports clicks
 * through the single actionListener, paired with a numeric code, so the panel keeps no state of
 * its own. One theme-dependent color styles all headers.
 */
package app.settings.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.DebugState
import app.ui.CompositionLocals
import app.ui.ThemeParams
import app.ui.layout.NavigationInvoker
import app.ui.theme.AppFontFamily
import app.ui.theme.SurfaceColors
import completeprofile.ui.CallbackAdapter

@Composable
fun DebugPanel(
    state: DebugState,
    actionListener: (DebugAction) -> Unit
) {
    // Read during composition, so a theme change recomposes the panel and the header color follows
    // it.
    val themeParams: ThemeParams = CompositionLocals.localFirst.current
    // Dark mode uses the on-dark text color at 85% opacity, and light mode uses the on-light color
    // unchanged. This single value styles all three group headers.
    val surfaceColor: Color
    if (themeParams.isDarkMode) {
        surfaceColor = SurfaceColors.textOnDark.copy(alpha = 0.85f)
    } else {
        surfaceColor = SurfaceColors.textOnLight
    }

    // The three headers repeat the same 16sp semibold style inline, so a change to one must be
    // copied to the others to keep them alike.
    Text(
        text = "Debug server",
        style = TextStyle(
            color = surfaceColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.fontFamily
        )
    )

    // A 16dp gap separates each header from its rows and each group from the next header.
    Spacer(modifier = Modifier.height(16.dp))

    // Switcher rows: checked state, title, modifier, position in the group, group kind, click handler, extra
    SettingsItemWithSwitcher(state.testEnv, "Test video chat", null, 0, 3, NavigationInvoker(actionListener, 12))

    // Each switch pairs actionListener with its own code in NavigationInvoker. The codes used with
    // NavigationInvoker in this panel are all distinct, so a new row needs an unused one.
    SettingsItemWithSwitcher(state.webrtcExoEnabled, "Webrtc echo cancellation", null, 1, 3, NavigationInvoker(actionListener, 14))

    SettingsItemWithSwitcher(state.webrtcNoiseEnabled, "Webrtc noise suppression", null, 1, 3, NavigationInvoker(actionListener, 18))

    SettingsItemWithSwitcher(state.hardwareExoEnabled, "Hardware echo cancellation", null, 1, 3, NavigationInvoker(actionListener, 19))

    SettingsItemWithSwitcher(state.hardwareNoiseEnabled, "Hardware noise", null, 1, 3, NavigationInvoker(actionListener, 20))

    SettingsItemWithSwitcher(state.autoGainControlEnabled, "Mic auto gain control", null, 1, 3, NavigationInvoker(actionListener, 21))

    SettingsItemWithSwitcher(state.iceBatch, "ICE Batch", null, 1, 3, NavigationInvoker(actionListener, 23))

    // In this group only the first switch passes 0 and only the last passes 2, and every row
    // between passes 1.
    SettingsItemWithSwitcher(state.iceCompression, "ICE Compression", null, 2, 3, NavigationInvoker(actionListener, 24))

    Spacer(modifier = Modifier.height(16.dp))

    Text(
        text = "Debug UI",
        style = TextStyle(
            color = surfaceColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.fontFamily
        )
    )

    Spacer(modifier = Modifier.height(16.dp))

    SettingsItem(
        "All buttons",
        onClick = NavigationInvoker(actionListener, 25),
        position = 0,
        numItems = 5
    )

    SettingsItemWithSwitcher(state.insetAreaVisibleStore, "Inset area visible", null, 1, 4, NavigationInvoker(actionListener, 26))

    SettingsItemWithSwitcher(state.cpuMonitorVisibleStore, "CPU monitor", null, 1, 4, NavigationInvoker(actionListener, 22))

    // A slider follows this switch. Its label shows the stored threshold, so 0.5f reads "Face
    // detect MP 0.5". Its callback casts actionListener to a generic function type and hands it to
    // CallbackAdapter with 4.
    SettingsItemWithSwitcher(state.faceDetectVisibleStore, "Face detector indicator", null, 2, 4, NavigationInvoker(actionListener, 27))

    // A non-positive threshold means the Google face detector is used
    SettingsItemWithSlider(
        state.faceDetectConfidenceStore,
        if (state.faceDetectConfidenceStore <= 0.0f) "Face detect Google" else "Face detect MP ${state.faceDetectConfidenceStore}",
        CallbackAdapter(actionListener as (Any?) -> Any?, 4)
    )

    // This row closes the group at position 4 with count 5, matching the opening row's count.
    SettingsItem(
        "Share logs",
        onClick = NavigationInvoker(actionListener, 28),
        position = 4,
        numItems = 5
    )

    Spacer(modifier = Modifier.height(16.dp))

    Text(
        text = "Debug popups",
        style = TextStyle(
            color = surfaceColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily.fontFamily
        )
    )

    Spacer(modifier = Modifier.height(16.dp))

    // The popup group has nine plain rows at positions 0 to 8 with count 9, so adding or removing
    // one means renumbering the rest and changing every count.
    SettingsItem(
        "Ban dialog",
        onClick = NavigationInvoker(actionListener, 29),
        position = 0,
        numItems = 9
    )

    // Rows at positions 1 to 4 use ClickAction with codes 0 to 3 rather than NavigationInvoker, so
    // these codes form a separate sequence.
    SettingsItem(
        "Ban with text",
        onClick = ClickAction(actionListener, 0),
        position = 1,
        numItems = 9
    )

    SettingsItem(
        "Ban with long text",
        onClick = ClickAction(actionListener, 1),
        position = 2,
        numItems = 9
    )

    SettingsItem(
        "Ban as kid",
        onClick = ClickAction(actionListener, 2),
        position = 3,
        numItems = 9
    )

    SettingsItem(
        "Are you there?",
        onClick = ClickAction(actionListener, 3),
        position = 4,
        numItems = 9
    )

    SettingsItem(
        "Are you there? (with check face)",
        onClick = NavigationInvoker(actionListener, 13),
        position = 5,
        numItems = 9
    )

    SettingsItem(
        "Report abuse",
        onClick = NavigationInvoker(actionListener, 15),
        position = 6,
        numItems = 9
    )

    SettingsItem(
        "Complete profile",
        onClick = NavigationInvoker(actionListener, 16),
        position = 7,
        numItems = 9
    )

    SettingsItem(
        "Update app",
        onClick = NavigationInvoker(actionListener, 17),
        position = 8,
        numItems = 9
    )
}

/**
 * A plain row of the panel at [position] in a group of [numItems] (see getItemShape).
 */
@Composable
private fun SettingsItem(text: String, onClick: () -> Unit, position: Int, numItems: Int) {
    // The named arguments index and count select the other overload, so this wrapper does not call
    // itself.
    SettingsItem(text = text, onClick = onClick, index = position, count = numItems)
}
