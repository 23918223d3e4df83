/*
 * A chat event that carries a ChatMessage.Self. Two events are equal exactly when their messages
 * are equal, and the hash is the message's own hash.
 */
package app.ui.event

import com.model.ChatMessage

class UpdateSelfMessage(val message: ChatMessage.Self) : ChatEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateSelfMessage) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "UpdateSelfMessage(message=$message)"
    }
}
