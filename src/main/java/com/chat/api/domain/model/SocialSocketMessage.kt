/*
 * Defines a closed set of socket message variants: new and hidden messages that carry a
 * MessageModel, read receipts with receiver and reader ids, deletions, errors with a status code,
 * and an UnKnown case that holds a string. Because the class is sealed, a when over it can cover
 * every case without an else branch.
 */
package com.chat.api.domain.model

import androidx.annotation.Keep
import androidx.compose.runtime.Immutable

@Keep
sealed class SocialSocketMessage {

    @Keep
    @Immutable
    data class Message(
        val data: MessageModel,
    ) : SocialSocketMessage()

    @Keep
    @Immutable
    data class Hidden(
        val data: MessageModel,
    ) : SocialSocketMessage()

    @Keep
    @Immutable
    data class Read(
        val receiverId: Long,
        val readerId: Long,
    ) : SocialSocketMessage()

    @Keep
    @Immutable
    data class Delete(
        val deleted: Boolean,
        val messageId: Long,
        val isNew: Boolean,
        val senderId: Long,
    ) : SocialSocketMessage()

    @Keep
    @Immutable
    data class UnKnown(
        val data: String,
    ) : SocialSocketMessage()

    @Keep
    @Immutable
    data class Error(
        val statusCode: Long,
        val id: Long,
        val message: String,
    ) : SocialSocketMessage()
}
