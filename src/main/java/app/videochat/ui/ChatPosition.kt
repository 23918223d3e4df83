package app.videochat.ui

/**
 * Where a message stands in a run of messages from the same sender: alone (SINGLE), first (START),
 * inside (MIDDLE) or last (END). The bubble's corners and the spacing above it follow from it.
 */
enum class ChatPosition {
    SINGLE,
    START,
    MIDDLE,
    END,
}
