package dialog.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a result can be stored in a Bundle.
 */
@Parcelize
data class DialogResult(
    val dialogId:     Int,
    val closeAction:  CloseAction,
): Parcelable
