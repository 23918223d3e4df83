/*
 * Builds the wrd dictionary URL for a version from the current network config, downloads it
 * through appApi and saves the bytes with dictionaryRepository. The bytes are returned only if the
 * save succeeds. Any exception, including a failed cast of the config, becomes
 * NetworkError.Unknown.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.NetworkConfig
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.repository.NetworkRepository

internal suspend fun NetworkRepositoryImpl.downloadWrdDictionaryRequest(dictVersion: Int): AppResult<ByteArray, NetworkError> {
    return try {
        val currentNetworkConfig = NetworkRepository
            .networkConfig
            .value as NetworkConfig
        // For dictVersion 3 this gives dictionariesURL followed by "3/wrd.dis".
        val dictionaryURL = currentNetworkConfig
            .dictionariesURL + "$dictVersion" + "/wrd.dis"
        val result = appApi.downloadDictionary(dictionaryURL)
        when (result) {
            is AppResult.Success -> {
                val body = result.data
                val data = body.bytes()
                val saved = dictionaryRepository
                    .saveWrdDictionary(dictVersion, data)
                if (saved) {
                    AppResult.Success(data)
                } else {
                    // A failed save is reported as an error even though the download worked.
                    AppResult.Error(NetworkError.Unknown(message = "Failed to save dictionary file"))
                }
            }
            is AppResult.Error -> {
                result
            }
        }
    } catch (e: Exception) {
        AppResult.Error(NetworkError.Unknown(message = e.message))
    }
}
