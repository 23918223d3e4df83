package app.ui.event

import androidx.compose.ui.graphics.ImageBitmap

/**
 * Call result where selectedIndex refers to a position in reportedUsers; blurredBg is optional.
 */
internal data class ReportAbuse(
    val reportedUsers: List<UserInfo>,
    val selectedIndex: Int,
    val blurredBg: ImageBitmap?,
): CallResult
