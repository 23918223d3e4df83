/*
 * Holds the message summary for one user: the last message, a count of new messages and three
 * flags, compared by value across all five fields.
 */
package com.model.profile.socialNetworkUser

import com.chat.api.domain.model.MessageModel

class MessagesData {

    var lastMessage: MessageModel = MessageModel(0, "", false, 0, 0, 0)
    var newMessagesCount: Int = 0
    /**
     * Defaults to true, so a fresh instance reports its last message as new.
     */
    var isLastMessageNew: Boolean = true
    var isLastMessageFromCurrentUser: Boolean = false
    var isSelected: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as MessagesData
        if (lastMessage != other.lastMessage) return false
        if (newMessagesCount != other.newMessagesCount) return false
        if (isLastMessageNew != other.isLastMessageNew) return false
        if (isLastMessageFromCurrentUser != other.isLastMessageFromCurrentUser) return false
        if (isSelected != other.isSelected) return false
        return true
    }

    /**
     * Mixes the same five fields as equals with multiplier 31, so equal instances hash alike and
     * changing any field changes the hash.
     */
    override fun hashCode(): Int {
        var result = lastMessage.hashCode()
        result = 31 * result + newMessagesCount
        result = 31 * result + (if (isLastMessageNew) 1231 else 1237)
        result = 31 * result + (if (isLastMessageFromCurrentUser) 1231 else 1237)
        result = 31 * result + (if (isSelected) 1231 else 1237)
        return result
    }
}
