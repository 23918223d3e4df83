/*
 * Draws the local video surface inside a box sized by modifierLs. Over it go a star icon when more
 * than one participant is present, a green or red mic dot, and a centered spinner while called is
 * false. The AndroidView gets its view from SurfaceDetacher, which first removes the shared
 * AppRTCGLView from any earlier parent so it can be attached here. When sv is null, the box stays
 * empty.
 */
package app.videochat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.CircularProgress
import org.webrtc.AppRTCGLView

@Composable
fun LocalSurface(

    sv: AppRTCGLView?,
    onClick: () -> Unit,
    micOn: Boolean?,
    called: Boolean,
    participantSum: Int,
    modifier: Modifier = Modifier
        .padding(start = 8.dp, top = 4.dp)
        .size(24.dp),
    modifierLs: Modifier
) {


    // In inspection mode the box gets a black background so its bounds show; at runtime no
    // background is added.
    val inPrev = LocalInspectionMode.current
    Box(
        modifier = modifierLs.then(
            if (inPrev) Modifier.background(Color.Black) else Modifier
        ), contentAlignment = Alignment.TopStart
    ) {
        sv?.let {
            // Remember is keyed on the view, so a new factory is built only when a different
            // AppRTCGLView arrives. Taps reach onClick only once called is true and participantSum
            // is at least 2; with a single participant they are ignored.
            AndroidView(
                // mode 0 selects the local surface
                factory = remember(it) { SurfaceDetacher(it, 0) },
                modifier =  Modifier
                    .fillMaxSize()
                    .clickable(
                       enabled = called && participantSum > 1, onClick = onClick
                    ),

            )
            // The star takes the caller's modifier, by default 24 dp inset 8 dp from the start and
            // 4 dp from the top.
            if (participantSum > 1)
                Icon(
                    modifier = modifier.align(Alignment.TopStart),
                    painter = painterResource(R.drawable.ic_star_active),
                    contentDescription = null, tint = Color.Unspecified
                )//if
            // A null micOn hides the indicator; true draws a 10 dp green dot and false a red one,
            // in the top-end corner.
            micOn?.let {
               Box(modifier = Modifier
                   .padding(10.dp)
                   .align(Alignment.TopEnd)
                   .background(
                       if (it) {
                           Color.Green
                       } else {
                           Color.Red
                       }
                       , CircleShape
                   )
                   .size(10.dp)
               )
        }

        // The spinner sits inside the sv branch, so it shows only when a surface exists and called
        // is false.
        if (!called) CircularProgress(modifier = Modifier.align(Alignment.Center))

        }

    }//higest box


}//LocalSurface
