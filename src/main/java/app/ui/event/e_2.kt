/*
 * Holds three values d, e and f and, when run, uses them for the work chosen by c, so a single
 * Runnable class serves many posted tasks. The casts happen at run time, so a mismatched argument
 * throws ClassCastException from run rather than when the task is built. Only cases 4 and 5 hold
 * logic of their own, delivering a result or failure to a Callback for a Call. Any c outside 0 to
 * 13 reaches the last branch.
 */
package app.ui.event

import android.content.Context
import android.os.Bundle
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import coil.compose.ModalHandler
import com.facebook.appevents.iap.InAppPurchaseAutoLogger
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.facebook.bolts.CancellationToken
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.android.gms.common.util.BiConsumer
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import http.Call
import http.Callback
import http.Response
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.H_2
import listeners.Listener
import org.webrtc.EglRenderer
import org.webrtc.VideoFileRenderer
import org.webrtc.VideoFrame

// Runs one of several deferred tasks, chosen by [c]; [d] is the target and [e], [f] are its arguments.
class e_2(
    @JvmField val d: Any?,
    @JvmField val c: Int,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
) : Runnable {
    /**
     * Runs on whichever thread executes this Runnable; nothing here changes threads or catches
     * what the called methods throw.
     */
    override fun run() {
        when (c) {
            // Cases 0 to 3, 6 to 13 and the last branch only cast d, e and f and pass them in that
            // order; all behavior sits in the called methods.
            0 -> {
                QueryInterceptorDatabase.A(
                    d as QueryInterceptorDatabase,
                    e as String,
                    f as Array<Any?>
                )
            }
            1 -> {
                QueryInterceptorDatabase.m(
                    d as QueryInterceptorDatabase,
                    e as String,
                    f as Listener
                )
            }
            2 -> {
                Processor.c(
                    d as Processor,
                    e as ListenableFuture<*>,
                    f as WorkerWrapper
                )
            }
            3 -> {
                WorkLauncherImpl.a(
                    d as WorkLauncherImpl,
                    e as StartStopToken,
                    f as WorkerParameters.RuntimeExtras
                )
            }
            4 -> {
                // The Call comes from the ModalHandler's call property, not from e or f, so that
                // property must hold a Call when this runs.
                val call = (d as ModalHandler).call as Call
                // Cancellation is checked when the task runs, not when it was built, so a cancel
                // in between still ends in onFailure with an IOException whose message is
                // Canceled, and f is never cast on that path.
                val canceled = call.token.isCanceled()
                val callback = e as Callback
                if (canceled) {
                    callback.onFailure(
                        call,
                        IOException("Canceled")
                    )
                } else {
                    callback.onResponse(
                        call,
                        f as Response
                    )
                }
            }
            5 -> {
                // f is passed on as the failure cause without a cancellation check, unlike case 4,
                // so the callback sees the original Throwable.
                val call = (d as ModalHandler).call as Call
                (e as Callback).onFailure(
                    call,
                    f as Throwable
                )
            }
            6 -> {
                InAppPurchaseAutoLogger.a(
                    d as H_2,
                    e as InAppPurchaseUtils.BillingClientVersion,
                    f as Context
                )
            }
            7 -> {
                Task.Companion.a(
                    d as CancellationToken,
                    e as TaskCompletionSource<*>,
                    f as Callable<*>
                )
            }
            8 -> {
                CustomTabLoginMethodHandler.a(d as CustomTabLoginMethodHandler, e as LoginClient.Request, f as Bundle)
            }
            9 -> {
                NativeAppLoginMethodHandler.a(d as NativeAppLoginMethodHandler, e as LoginClient.Request, f as Bundle)
            }
            10 -> {
                CrashlyticsCore.i(
                    d as CrashlyticsCore,
                    e as Throwable,
                    f as MutableMap<*, *>
                )
            }
            11 -> {
                ConfigGetParameterHandler.a(
                    d as BiConsumer<*, *>,
                    e as String,
                    f as ConfigContainer
                )
            }
            12 -> {
                EglRenderer.f(
                    d as EglRenderer,
                    e as CountDownLatch,
                    f as EglRenderer.FrameListener
                )
            }
            13 -> {
                EglRenderer.b(
                    d as EglRenderer,
                    e as CountDownLatch,
                    f as EglRenderer.RenderListener
                )
            }
            else -> {
                // Every c not matched above lands here, so an unknown c is handled as a frame for
                // the VideoFileRenderer with an I420 buffer.
                VideoFileRenderer.d(
                    d as VideoFileRenderer,
                    e as VideoFrame.I420Buffer,
                    f as VideoFrame
                )
            }
        }
    }
}
