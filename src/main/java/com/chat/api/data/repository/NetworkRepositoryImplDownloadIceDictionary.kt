/*
 * Downloads the dictionary for a version from the URL in the shared network config, saves it
 * through dictionaryRepository and returns its bytes; any exception, including a failed cast,
 * becomes NetworkError.Unknown with its message.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.NetworkConfig
import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.repository.NetworkRepository
import okhttp3.ResponseBody

internal suspend fun NetworkRepositoryImpl.downloadIceDictionaryRequest(dictVersion: Int): AppResult<ByteArray, NetworkError> {

    return try {
        val networkConfig = NetworkRepository.networkConfig.value as NetworkConfig
        // No separator is added, so version 3 gives dictionariesURL plus "3/ice.dis".
        val url = networkConfig.dictionariesURL + "$dictVersion/ice.dis"
        val result = appApi.downloadDictionary(url)
        when(result) {
            is AppResult.Success -> {
                val response = (result.data as ResponseBody).bytes()
                // Success is returned only after the bytes are saved; a failed save turns the
                // download into an error.
                if(dictionaryRepository.saveIceDictionary(dictVersion, response)) {
                    AppResult.Success(response)
                } else {
                    AppResult.Error(NetworkError.Unknown(message = "Failed to save dictionary file"))
                }
            }
            is AppResult.Error -> {
                result
            }
        }
    } catch (e: Exception) {
        AppResult.Error(
            NetworkError.Unknown(
                message = e.message
            )
        )
    }
}
