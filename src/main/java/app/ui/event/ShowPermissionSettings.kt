/*
 * A chat event that holds one message string. equals, hashCode and toString depend on that text
 * only, so events with the same text are equal.
 */
package app.ui.event

class ShowPermissionSettings(val message : String) : ChatEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowPermissionSettings) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "ShowPermissionSettings(message=$message)"
    }
}
