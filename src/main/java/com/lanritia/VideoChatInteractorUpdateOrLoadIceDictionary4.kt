/*
 * Suspend error callback for the ice dictionary download; it only logs the error.
 */
package com.lanritia

import com.chat.api.domain.model.results.NetworkError

import logging.Logger

class VideoChatInteractorUpdateOrLoadIceDictionary4: suspend (NetworkError) -> Unit {
	override suspend fun invoke(value: NetworkError) {
		Logger.debug("Ice dictionary error: $value")
	}
}
