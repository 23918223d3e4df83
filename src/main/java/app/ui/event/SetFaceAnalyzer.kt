package app.ui.event

/**
 * Sent when the stream view hands over its face analyzer: the same event as [ReferenceChanged].
 */
typealias SetFaceAnalyzer = ReferenceChanged
