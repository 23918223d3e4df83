/*
 * Loads one social network user by id: the id and the repository's session token go to the API,
 * and the result carries the converted SocialNetworkUser.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.SocialNetworkUserApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.SocialNetworkUser
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map

/**
 * Each instance serves one user id, and getUserDataRequest builds a fresh instance and invokes it
 * at once.
 */
internal class UserDataCall(private val repository : NetworkRepositoryImpl, private val userId : String) {
    suspend operator fun invoke(): AppResult<SocialNetworkUser, NetworkError> {
        val sessionToken = repository.sessionToken
        return repository.appApi.getSocialUserData(userId, sessionToken).map { toSocialNetworkUser(it) }
    }

    companion object {
        fun toSocialNetworkUser(model : SocialNetworkUserApiModel) : SocialNetworkUser = model.toDomainModel()
    }
}

internal suspend fun NetworkRepositoryImpl.getUserDataRequest(userId : String) = UserDataCall(this, userId)()
