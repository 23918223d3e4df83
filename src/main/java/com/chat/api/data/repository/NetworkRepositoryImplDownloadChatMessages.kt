/*
 * Downloads one page of messages exchanged with targetId for the stored userId, then converts the
 * response wrapper into the domain MessageWrapper.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.MessageWrapperApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.MessageWrapper
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.downloadChatMessagesRequest(
    targetId: Long,
    limit: Int,
    startAfterId: Long?
): AppResult<MessageWrapper, NetworkError> {

    val token = sessionToken
    // A null startAfterId is forwarded as is, the boolean argument is fixed to true for every
    // call, and the token is sent last.
    val result = appApi.downloadChatMessages(
        userId,
        targetId,
        true,
        limit,
        startAfterId,
        token,
    )
    return result.map { it.toMessageWrapper() }
}

private fun MessageWrapperApiModel.toMessageWrapper(): MessageWrapper {
    return this.toDomainModel()
}
