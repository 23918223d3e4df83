package call

import android.database.ContentObserver
import android.os.Handler

/**
 * Watches the system settings (where the volume levels are kept) and calls listener on each
 * change, on the handler's thread.
 */
class VolumeContentObserver(handler: Handler) : ContentObserver(handler) {
    var listener: (() -> Unit)? = null

    override fun deliverSelfNotifications(): Boolean = false

    override fun onChange(selfChange: Boolean) {
        listener?.invoke()
    }
}
