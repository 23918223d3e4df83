package app.ui.event

import faceanalysis.FaceAnalyzer

/**
 * Input event: the face analyzer the stream view works with was set, or cleared ([value] null) when
 * the view leaves the screen; the view model keeps it for as long as the view is shown.
 */
data class ReferenceChanged(val value: FaceAnalyzer?) : InputEvent
