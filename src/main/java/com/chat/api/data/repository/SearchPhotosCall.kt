/*
 * Searches photos: the SearchModel becomes the photo request model and then a map of query
 * options, which is sent with the repository's current session token, and the API result is mapped
 * to a domain PhotoList.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.PhotoListApiModel
import com.chat.api.data.model.toDomainModel
import com.chat.api.data.model.requests.toPhotoApiModel
import com.chat.api.domain.model.PhotoList
import com.chat.api.domain.model.SearchModel
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.map
import com.chat.api.domain.utils.serializeToMap

internal class SearchPhotosCall(private val repository : NetworkRepositoryImpl, private val options : SearchModel) {
    suspend operator fun invoke(): AppResult<PhotoList, NetworkError> {
        val sessionToken = repository.sessionToken
        // On the right-hand side options is still the SearchModel property, because a local val is
        // not in scope inside its own initializer.
        val options = serializeToMap(options.toPhotoApiModel())
        return repository.appApi.getSearchPhotos(options, sessionToken).map { toPhotoList(it) }
    }

    companion object {
        fun toPhotoList(model : PhotoListApiModel) : PhotoList = model.toDomainModel()
    }
}

internal suspend fun NetworkRepositoryImpl.getSearchPhotosRequest(options : SearchModel) = SearchPhotosCall(this, options)()
