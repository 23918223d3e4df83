package app.streams

/**
 * A list of streams as a screen shows it: stream entries ([StreamItem]) among the list's other rows.
 */
data class StreamListState(val items: List<Any> = emptyList())

/**
 * One stream entry of a [StreamListState]; [streamingId] is the stream it plays.
 */
data class StreamItem(val streamingId: Int)
