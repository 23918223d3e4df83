/*
 * Lays out the controls drawn over the video inside the caller's BoxScope: a settings or close
 * button at the top, a centered progress spinner while watermarkVisible is set, and the stream
 * action bar along the bottom. The bar is inset by padding on start, end and bottom, and is 52dp
 * tall on mobile and 60dp otherwise. Button clicks reach the caller only as InputEvent values
 * through onAction.
 */
package app.videochat.ui

import android.graphics.Rect
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.event.VideoChatState
import app.ui.event.InputEvent
import app.ui.event.SettingsButtonState
import app.ui.CutoutInfo
import app.ui.isMobile
import app.ui.px
import app.ui.components.ActionButton
import app.ui.components.CircularProgress
import app.ui.theme.ColorPalette
import app.ui.theme.RippleDefaults.rippleError as errorRippleTheme
import app.ui.theme.RippleDefaults.rippleWhite as onDarkRippleTheme
import com.selrario.R

@Composable
internal fun StreamOverlay(
  state: VideoChatState,
  insets: CutoutInfo,
  onAction: (InputEvent) -> Unit,
  boxScope: BoxScope,
  padding: Dp,
) {
  with(boxScope) {
    // Settings
    when (state.settingsButtonState) {
      // GONE draws no settings control at all.
      SettingsButtonState.GONE -> Unit
      // The settings button moves to the top-right when the first display cutout overlaps the area
      // it would take at the top-left, 8dp in and 48dp square. With no cutouts the fallback is an
      // empty Rect, which never intersects, so the button stays top-left.
      SettingsButtonState.SETTINGS -> {
        ActionButton(
          onClick = { onAction(StreamButtonAction.OnSettingsClick) },
          modifier = Modifier.padding(8.dp)
            .align(
              if (Rect(insets.boundingRects.getOrElse(0) { Rect() }).intersect(
                  Rect(
                    8.dp.px(),
                    8.dp.px(),
                    (8.dp.px() + 48.dp.px()),
                    (8.dp.px() + 48.dp.px())
                  )
                )
              ) Alignment.TopEnd
              else Alignment.TopStart
            )
            .size(48.dp),
          contentColor = Color.White,
          borderColor = Color.White.copy(alpha = .5f),
          rippleTheme = onDarkRippleTheme,
          iconResId = R.drawable.ic_menu_open,
        )
      }

      // The close button always sits top-right, in red with a 75% opaque border and the error
      // ripple.
      SettingsButtonState.CLOSE -> {
        ActionButton(
          onClick = { onAction(StreamButtonAction.OnSettingsCloseClick) },
          modifier = Modifier.padding(8.dp)
            .align(Alignment.TopEnd)
            .size(48.dp),
          contentColor = Color(ColorPalette.red.toULong()),
          borderColor = Color(ColorPalette.red.toULong()).copy(.75f),
          rippleTheme = errorRippleTheme,
          iconResId = R.drawable.ic_menu_close,
        )
      }
    }

    // Progress indicator
    if (state.watermarkVisible) {
      CircularProgress(
        modifier = Modifier.align(Alignment.Center)
      )
    }

    // VideoChat actions
    StreamButtons(
      state = state,
      actionListener = onAction,
      modifier = Modifier
        .padding(
          start = padding,
          end = padding,
          bottom = padding
        )
        .height(if (isMobile()) 52.dp else 60.dp)
        .fillMaxWidth()
        .align(Alignment.BottomCenter)
    )
  }
}
