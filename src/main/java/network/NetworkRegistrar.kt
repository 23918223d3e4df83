/*
 * Implements a collector whose behavior is chosen by kind. Kind 0 receives the has-subscribers
 * flag from startNetworkMonitoring and registers or unregisters the listeners that feed the
 * monitor's stateFlow. Kind 1 stores the first value in a reference and aborts the flow. Every
 * other kind takes a frame request, draws a recorded picture into a bitmap and completes the
 * request's deferred.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package network

import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Build
import androidx.compose.ui.graphics.asImageBitmap
import app.capture.FrameRequest as BitmapRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import logging.Logger
import picture.PictureSource
import kotlin.jvm.internal.Ref

class NetworkRegistrar(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // startNetworkMonitoring: register/unregister callbacks
                val isNetworkAvailable = value as Boolean
                val monitor = target as NetworkMonitor
                // True means stateFlow has at least one subscriber, so listeners are registered;
                // false means none remain, so they are removed.
                if (isNetworkAvailable) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Logger.logger.log("Register ConnectionDataSource VERSION_CODES >= 24")
                        monitor.stateFlow.update {
                            // Seeds isAvailable from whether an active network exists at
                            // registration time.
                            it.copy(isAvailable = monitor.connectivityManager.activeNetwork != null)
                        }

                        // A stored callback is reused; the field is set only after registering and
                        // cleared on unregister, which keeps each registration paired with one
                        // removal.
                        val cb = monitor.networkCallback ?: NetworkMonitorCallback(monitor)
                        monitor.connectivityManager.registerDefaultNetworkCallback(cb)
                        monitor.networkCallback = cb
                    } else {
                        Logger.logger.log("Register ConnectionDataSource VERSION_CODES < 24")
                        // Below API 24 a CONNECTIVITY_ACTION receiver is used instead; kind 0 is
                        // the NetworkReceiver kind that updates the state.
                        val receiver = monitor.networkListener ?: NetworkReceiver(monitor, 0)
                        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                        monitor.context.registerReceiver(receiver, intentFilter)
                        monitor.networkListener = receiver
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Logger.logger.log("Unregister ConnectionDataSource VERSION_CODES >= 24")
                        monitor.networkCallback?.let {
                            monitor.connectivityManager.unregisterNetworkCallback(it)
                        }
                        // Clearing the field lets the next true value create and register a new
                        // callback.
                        monitor.networkCallback = null
                    } else {
                        Logger.logger.log("Unregister ConnectionDataSource VERSION_CODES < 24")
                        monitor.networkListener?.let { monitor.context.unregisterReceiver(it) }
                        monitor.networkListener = null
                    }
                }
            }
            1 -> {
                // Stores the received value, then stops the collection
                val ref = target as Ref.ObjectRef<Any?>
                ref.element = value
                // Throwing AbortFlowException that belongs to this collector ends the upstream
                // collection after one value, so a caller that catches it can read the value from
                // ref.
                throw AbortFlowException(this)
            }
            else -> {
                // Records a picture for the request and completes its result with the bitmap
                val request = value as BitmapRequest
                val result = request.deferred
                try {
                    val picture = (target as PictureSource).recordPicture()
                    // Drawing runs on Dispatchers.Default, and the bitmap has the picture's width
                    // and height in ARGB_8888.
                    val bitmap = withContext(Dispatchers.Default) {
                        val output = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
                        Canvas(output).drawPicture(picture)
                        output
                    }
                    result.complete(bitmap.asImageBitmap())
                } catch (e: Throwable) {
                    // Any failure, including in recordPicture or bitmap allocation, completes the
                    // deferred exceptionally so awaiters do not hang; the exception is not
                    // rethrown.
                    result.completeExceptionally(e)
                }
            }
        }
    }
}
