package app.ui

/**
 * The system-bar insets under the name the video-chat screen reads them by; the same local that
 * AppTheme provides as CompositionLocals.localSecond.
 */
val LocalDimensions get() = CompositionLocals.localSecond
