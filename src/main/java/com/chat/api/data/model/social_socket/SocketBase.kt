/*
 * Gson model reading only the action and type keys of socket JSON.
 */
package com.chat.api.data.model.social_socket

import com.google.gson.annotations.SerializedName

data class SocketBase(
	@SerializedName("action")
	val action: String?,

	@SerializedName("type")
	val type: String?
)
