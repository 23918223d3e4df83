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
): Parcelable {
    /** The dialog's id, as the result handlers read it. */
    val code: Int get() = dialogId

    /** How the dialog was closed, as the result handlers read it. */
    val button: DialogButton get() = closeAction
}
