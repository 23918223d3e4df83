/*
 * Holds network settings: endpoint URLs, an FCM token, age limits and chunk sizes, all with
 * defaults.
 */
package com.chat.api.data.model

data class NetworkConfig @JvmOverloads constructor(
	val originId: Int = -1,
	val buildVersionCode: Int = 0,
	val socialUrl: String = "",
	val fallbackSocialUrl: String = "",
	val banWordsUrl: String = "",
	val pagesUrl: String = "",
	val unbanUrl: String = "",
	val dictionariesURL: String = "",
	val actionCableUrl: String = "",
	val fcmToken: String = "",
	val minAge: Int = 18,
	val maxAge: Int = 60,
	val itemsChunkSize: Int = 50,
	val messageChunkSize: Int = 50
)
