/*
 * Searches users like the photo search, but through the user request model: the SearchModel
 * becomes query options, the request carries the session token, and the result is converted to a
 * domain UserList.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.UserListApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.data.model.requests.toUserApiModel
import com.chat.api.domain.model.SearchModel
import com.chat.api.domain.model.UserList
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import com.chat.api.domain.utils.serializeToMap

internal class UsersCall(private val repository : NetworkRepositoryImpl, private val options : SearchModel) {
    suspend operator fun invoke(): AppResult<UserList, NetworkError> {
        val sessionToken = repository.sessionToken
        // On the right-hand side options is still the SearchModel property, and the new local only
        // holds the serialized map.
        val options = serializeToMap(options.toUserApiModel())
        return repository.appApi.getUsers(options, sessionToken).map { toUserList(it) }
    }

    companion object {
        fun toUserList(model : UserListApiModel) : UserList = model.toDomainModel()
    }
}

internal suspend fun NetworkRepositoryImpl.getUsersRequest(options : SearchModel) = UsersCall(this, options)()
