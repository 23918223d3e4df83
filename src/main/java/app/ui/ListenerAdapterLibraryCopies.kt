package app.ui

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.core.app.ActivityCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import logging.Logger
import property.delegate.PropertyDelegate
import app.properties.ReadOnlyDelegate
import app.reflect.PropertyRef
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.billing.IabHelper
import com.selrario.MainActivity
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.ImageRequest
import com.facebook.internal.ImageResponse
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.facebook.login.widget.ProfilePictureView
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.lanritia.VideoChatInteractor
import com.lanritia.VideoChatLocationCallback
import com.syvitra.ReviewManager
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import org.json.JSONException
import org.webrtc.managers.StreamManager

/*
 * The library lambdas that R8 merged into ListenerAdapter (WorkManager, Firebase, Facebook,
 * datatransport, OkHttp, material, core) and two app listeners whose handlers don't exist as
 * statics (ReviewManager.onReviewTaskComplete, IabHelper.onProductDetailsResult): the app creates
 * none of them through this class. They reach into members the served libraries keep internal, so
 * this file stays on the left-out list. The app's own kinds are in ListenerAdapter.
 */
class ListenerAdapterLibraryCopies(@JvmField val target: Any?, @JvmField val kind: Int) :
   EventListener.Factory, InputConnectionCompat.OnCommitContentListener, ReadOnlyDelegate, PropertyDelegate,
   SupportSQLiteOpenHelper.Factory, ProductDetailsResponseListener, LoginClient.OnCompletedListener,
   ImageRequest.Callback, SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand,
   CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
   SuccessContinuation<Any?, Any?>, Transformer<Any?, Any?>, OnCompleteListener<Any?>,
   FileDownloadTask.Callback {


   /**
    * Transformer entry: target must be an EventGDTLogger and obj a SessionEvent, or the cast
    * throws.
    */
   override fun apply(obj: Any?): Any? {
      return EventGDTLogger.a(this.target as EventGDTLogger, obj as SessionEvent)
   }
   /**
    * SupportSQLiteOpenHelper.Factory entry; target must be a Context.
    */
   override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
      return WorkDatabase.Companion.a(this.target as Context, configuration)
   }
   /**
    * kind 9 to 11 pick a store or uploader call. Any other kind casts target to WorkInitializer,
    * so a wrong pairing fails here with ClassCastException.
    */
   override fun execute(): Any? {
      when (this.kind) {
         9 -> return (this.target as EventStore).cleanUp()
         10 -> return (this.target as ClientHealthMetricsStore).loadClientMetrics()
         11 -> return Uploader.c(this.target as Uploader)
         else -> return WorkInitializer.a(this.target as WorkInitializer)
      }
   }
   /**
    * thisRef must be a Context; target is passed through without a cast.
    */
   override fun getValue(thisRef: Any?, property: PropertyRef): Any? {
      return SavedStateHandleSaverKt.c(this.target, thisRef as Context, property)
   }
   override fun handle(provider: Provider<Any?>) {
      // kind 15 picks the native component proxy. Every other kind treats target as a
      // CrashlyticsRemoteConfigListener.
      when (this.kind) {
         15 -> {
            CrashlyticsNativeComponentDeferredProxy.b(this.target as CrashlyticsNativeComponentDeferredProxy, provider)
            return
         }
         else -> {
            RemoteConfigDeferredProxy.a(this.target as CrashlyticsRemoteConfigListener, provider)
            return
         }
      }
   }
   override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
      // Returns the helper's result, which tells the input connection whether the content was
      // taken.
      return InputConnectionCompat.a(this.target as View, inputContentInfo, flags, opts)
   }
   override fun onComplete(task: Task<Any?>) {
      ReviewManager.onReviewTaskComplete(this.target as ReviewManager, task)
   }
   override fun onCompleted(response: ImageResponse) {
      ProfilePictureView.a(this.target as ProfilePictureView, response)
   }
   override fun onProductDetailsResponse(responseCode: BillingResult, productDetailsResult: QueryProductDetailsResult) {
      IabHelper.onProductDetailsResult(this.target as IabHelper, responseCode, productDetailsResult)
   }
   override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
      return BottomSheetDragHandleView.a(this.target as BottomSheetDragHandleView, view, arguments)
   }
   override fun run(canvas: Canvas) {
      MaskableFrameLayout.b(this.target as MaskableFrameLayout, canvas)
   }
   /**
    * SuccessContinuation entry, picked by overload rather than kind; result is always cast to
    * ConfigContainer.
    */
   override fun then(result: Any?): Task<Any?> {
      return ConfigFetchHandler.b(this.target as ConfigFetchHandler.FetchResponse, result as ConfigContainer)
   }
   /**
    * EventListener.Factory overload, told apart from the SQLite create by its Call parameter, not
    * by kind.
    */
   override fun create(call: Call): EventListener {
      return Util.a(this.target as EventListener, call)
   }
   override fun onComplete(file: File) {
      // target is the list handed to the download handler together with the finished file.
      ModelManager.TaskHandler.Companion.b(this.target as List<*>, file)
   }
   override fun onCompleted(result: LoginClient.Result) {
      LoginFragment.b(this.target as LoginFragment, result)
   }
   @Throws(InterruptedException::class, ExecutionException::class, JSONException::class)
   override fun then(task: Task<Any?>): Any? {
      // kind 17 to 20 each expect a different target type, and any other kind casts target to
      // Task. A mismatched target throws ClassCastException.
      when (this.kind) {
         17 -> return SessionReportingCoordinator.b(this.target as SessionReportingCoordinator, task)
         18 -> return Utils.a(this.target as CountDownLatch, task)
         19 -> return CrashlyticsWorker.d(this.target as Runnable, task)
         20 -> return CrashlyticsWorker.e(this.target as SuccessContinuation<*, *>, task)
         else -> return FirebaseRemoteConfig.e(this.target as Task<*>, task)
      }
   }
}
