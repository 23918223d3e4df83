package app.ui

import androidx.compose.runtime.Composable

/**
 * What the screens read of the device: whether it is laid out as a tablet, that is whether both
 * sides of the window reach [tabletMinWidth] (see [isTablet]).
 */
class DeviceInfo(val isTabletMode: Boolean)

/**
 * Read like a composition local: `LocalDeviceInfo.current` gives the device info of the
 * composition's window, worked out again on each read, so it follows rotation and resizing.
 */
object LocalDeviceInfo {
    val current: DeviceInfo
        @Composable get() = DeviceInfo(isTablet())
}
