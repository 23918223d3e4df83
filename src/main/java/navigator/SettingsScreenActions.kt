package navigator

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri

/**
 * What both settings navigators do the same way on their activity: open a link in the browser and
 * show a progress dialog between showLoading and showContent. Without an activity nothing happens.
 */
class SettingsScreenActions(private val activity: Activity?) {
    private var progress: ProgressDialog? = null

    fun openLink(url: String) {
        activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun showLoading() {
        val act = activity ?: return
        if (progress?.isShowing == true) return
        progress = ProgressDialog(act).apply {
            setCancelable(false)
            show()
        }
    }

    fun showContent() {
        progress?.dismiss()
        progress = null
    }
}
