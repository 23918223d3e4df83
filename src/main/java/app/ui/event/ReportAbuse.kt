/*
 * Call result listing reported users, the selected index and an optional blurred background.
 */
package app.ui.event

import androidx.compose.ui.graphics.ImageBitmap
import app.models.ReportedUser

internal data class ReportAbuse(
    val reportedUsers: List<ReportedUser>,
    val selectedIndex: Int,
    val blurredBg: ImageBitmap?,
): CallResult
