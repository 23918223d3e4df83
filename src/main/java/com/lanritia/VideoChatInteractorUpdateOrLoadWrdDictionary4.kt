/*
 * Suspend error callback for the wrd dictionary download; it only logs the error.
 */
package com.lanritia

import com.chat.api.domain.model.results.NetworkError

import logging.Logger

class VideoChatInteractorUpdateOrLoadWrdDictionary4: suspend (NetworkError) -> Unit {
	override suspend fun invoke(value: NetworkError) {
		Logger.debug("Wrd dictionary error: $value")
	}
}
