package app.ui.event

/**
 * The are-you-there overlay as its content reads it (the frame shown in the first tile): the same
 * class as [AreYouThere].
 */
typealias AreYouThereEvent = AreYouThere
