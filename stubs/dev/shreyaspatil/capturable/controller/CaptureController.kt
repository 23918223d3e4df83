// Stand-in for the Capturable library's dev.shreyaspatil.capturable.controller.CaptureController
// and rememberCaptureController (not served): the handle a capturable element is captured
// through. The app only creates one, so it holds nothing.
package dev.shreyaspatil.capturable.controller

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

class CaptureController

@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }
