package app.ui

import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.core.app.ActivityCompat
import com.google.android.gms.tasks.OnSuccessListener
import com.lanritia.VideoChatInteractor
import com.lanritia.VideoChatLocationCallback
import com.selrario.MainActivity
import logging.Logger
import org.webrtc.managers.StreamManager

// Forwards each callback to the static handler for the wrapped target; kind picks the handler where several share a method.
// The app's own callbacks are here: a link of a built text (kind 0, target the TextData), the
// Bluetooth permission request of the stream manager (kind 26, target MainActivity) and the last
// known location. The library callbacks R8 merged into this class are in
// ListenerAdapterLibraryCopies.
class ListenerAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : LinkInteractionListener,
   OnSuccessListener<Any?>, StreamManager.BluetoothHandler {
   /**
    * The clicked link is ignored; only the handler's onClick runs.
    */
   override fun onClick(link: LinkAnnotation) {
      (this.target as TextData).onClick?.invoke()
   }

   override fun onRequireBluetoothPermission() {
      // Both permissions are checked and requested as one set.
      val permissions = arrayOf("android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS")
      val activity = this.target as MainActivity
      // This throws if the activity's permissionManager is still null.
      val permissionManager = activity.permissionManager!!
      val baseContext = activity.baseContext
      if (!permissionManager.hasPermissions(baseContext, permissions)) {
         val logger = Logger.INSTANCE
         logger.tag("AppRTCBluetoothManager")
         logger.log("initStreamManager")
         // Runs only when hasPermissions reports the set as not granted. 332 is the request code
         // the activity gets back with the result.
         ActivityCompat.requestPermissions(activity, permissions, 332)
      }
   }

   override fun onSuccess(result: Any?) {
      VideoChatInteractor.onSuccessResult(this.target as VideoChatLocationCallback, result)
   }
}
