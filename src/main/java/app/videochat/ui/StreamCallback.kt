/*
 * A single function object whose behaviour is picked by kind, with target and extra cast to
 * different types per kind. Kind 0 hands a face analyzer event to a callback, kind 1 prepares a
 * web view, kind 2 sends the user's frame, and any other value sends a partner's frame. A cast
 * throws ClassCastException when the arguments do not match the kind.
 */
package app.videochat.ui

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import com.selrario.MainActivity
import com.selrario.features.webinfo.WebViewScreenDestination
import com.lanritia.RequestedInterlocutorVideoFrameData
import com.lanritia.RequestedVideoFrameData
import faceanalysis.FaceAnalyzer
import logging.Logger
import app.ui.event.SetFaceAnalyzer
import webinfo.ScrollableWebView

class StreamCallback(
  private val kind: Int,
  private val target: Any,
  private val extra: Any,
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    if (kind == 0) {
      val event = SetFaceAnalyzer(extra as FaceAnalyzer)
      val callback = target as (SetFaceAnalyzer) -> Unit
      callback(event)
      return OnDisposeEffectResult(callback)
    }
    if (kind == 1) {
      val context = p1 as Context
      val page = (target as WebViewScreenDestination).pageTypeIndex
      // Page index 0 loads one fixed page; every other index loads the second.
      val url = if (page == 0) {
        "https://videochat.example/rules/"
      } else {
        "https://videochat.example/privacy/"
      }
      val web = (extra as ScrollableWebView).apply { loadUrl(url) }
      (web.parent as? ViewGroup)?.also { vg ->
        Logger.d("webView has parent $vg web $web")
        // The view is detached from any earlier parent so the caller can add it to a new one,
        // which Android refuses for a child that still has a parent.
        vg.removeView(web)
      }
      return web
    }
    if (kind == 2) {
      val frame = p1 as Bitmap
      val activity = target as MainActivity
      val data = extra as RequestedVideoFrameData
      activity.videoChatInteractor.prepareAndSendBitmapToServer(frame, data)
      return Unit
    }
    val frame = p1 as Bitmap
    val data = target as RequestedInterlocutorVideoFrameData
    val activity = extra as MainActivity
    // With no pairId the frame is dropped and nothing is sent.
    data.pairId?.let { pairId ->
      activity.videoChatInteractor.addBitmapToConnectedUsersStack(frame, pairId)
      activity.videoChatInteractor.sendInterlocutorBitmapToServer(frame, pairId)
    }
    return Unit
  }
}
