/*
 * Requests one page of the chat list, selected by limit and offset, with the stored userId and
 * session token, and converts the response into the domain Interlocutors model; the last argument
 * is always 10.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.InterlocutorsApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.Interlocutors
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

internal suspend fun NetworkRepositoryImpl.downloadChatListRequest(
    limit: Int,
    offset: Int
): AppResult<Interlocutors, NetworkError> {

    val token = sessionToken
    val result = appApi.downloadChatList(
        userId,
        token,
        limit,
        offset,
        10,
    )
    return result.map { it.toInterlocutors() }
}

private fun InterlocutorsApiModel.toInterlocutors(): Interlocutors {
    return this.toDomainModel()
}
