/*
 * Sends a chat message from the current userId to the message's receiverId and returns the
 * server's reply as a domain MessageModel.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.MessageApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.data.model.requests.SendMessageRequestApiModel
import com.chat.api.domain.model.MessageModel
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import java.util.UUID

internal suspend fun NetworkRepositoryImpl.sendMessageRequest(messageModel: MessageModel): AppResult<MessageModel, NetworkError> {
    // When requestId is null, a new random UUID string is generated on each call. Passing the same
    // non-null requestId again therefore sends the same id, while leaving it null never repeats
    // one.
    return appApi.sendMessage(
        userId,
        messageModel.receiverId,
        SendMessageRequestApiModel(
            messageModel.content,
            messageModel.requestId ?: UUID.randomUUID().toString()
        ),
        sessionToken
    ).map(MessageApiModel::toDomainModel)
}
