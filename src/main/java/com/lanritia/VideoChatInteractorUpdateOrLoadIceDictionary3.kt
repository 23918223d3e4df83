/*
 * Suspend callback that takes the downloaded ice dictionary bytes and installs a Brotli codec
 * built from them on the interactor.
 */
package com.lanritia

import brotli.BrotliDictionaryCodec
import logging.Logger

class VideoChatInteractorUpdateOrLoadIceDictionary3(private val dictionariesVersion: Int, private val interactor: VideoChatInteractor): suspend (ByteArray) -> Unit {
	override suspend fun invoke(value: ByteArray) {
		Logger.debug("Downloaded ice dictionary: $dictionariesVersion")
		// Overwrites any ice codec already set on the interactor.
		interactor.codecIce = BrotliDictionaryCodec(value)
	}
}
