/*
 * Shows the video surface view through AndroidView on a black background. The screen is kept on
 * only in some stream states, and the view shrinks to 1dp while the stream result is a
 * ReportAbuse.
 */
package app.videochat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.keepScreenOn
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.event.CallResult
import app.ui.event.DetectionStatus
import app.ui.event.VideoChatState
import app.ui.event.ReportAbuse
import app.ui.localFirst
import app.ui.theme.backgroundDark
import app.ui.theme.backgroundLight
import org.webrtc.AppRTCGLView

@Composable
fun VideoStreamContent(
  state: VideoChatState,
  stream: CallResult?,
  glView: AppRTCGLView,
) {
  AndroidView(
    factory = remember(glView) {
      // Keyed on glView, so a new factory is made only when another view is passed in.
      SurfaceDetacher(
        glView, 1
      )
    },
    modifier = Modifier
      .background(Color.Black)
      .then(
        when (state.streamState) {
          // The when is an expression, so every DetectionStatus must be listed; a new status will
          // not compile until it picks a branch.
          DetectionStatus.CONNECTING,
          DetectionStatus.WAITING,
          DetectionStatus.FINISH,
          -> Modifier

          // The screen is kept on only while searching for a partner or showing one, not while
          // connecting, waiting for the user to start or after the chat has finished.
          DetectionStatus.FIRST,
          DetectionStatus.SEARCHING,
          -> Modifier.keepScreenOn()
        }
      )
      .then(
        if (stream is ReportAbuse) {
          // The view stays composed at 1dp instead of being removed.
          Modifier.size(1.dp)
        } else Modifier.fillMaxSize()
      )
      .background(
        if (localFirst.current.isDarkMode) backgroundDark else backgroundLight
      )
  )
}
