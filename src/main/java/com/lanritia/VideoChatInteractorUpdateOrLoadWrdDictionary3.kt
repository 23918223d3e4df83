/*
 * Suspend callback that takes the downloaded wrd dictionary bytes and installs a Brotli codec
 * built from them on the interactor.
 */
package com.lanritia

import brotli.BrotliDictionaryCodec
import logging.Logger

class VideoChatInteractorUpdateOrLoadWrdDictionary3(private val dictionariesVersion: Int, private val interactor: VideoChatInteractor): suspend (ByteArray) -> Unit {
	override suspend fun invoke(value: ByteArray) {
		Logger.debug("Downloaded wrd dictionary: $dictionariesVersion")
		// Overwrites any wrd codec already set on the interactor.
		interactor.codecWrd = BrotliDictionaryCodec(value)
	}
}
