/*
 * Gson model of a socket error event; the JSON key status_code fills statusCode, and absent keys
 * stay null.
 */
package com.chat.api.data.model.social_socket

import com.google.gson.annotations.SerializedName

data class SocketMessageError(
	@SerializedName("action")
	val action: String?,

	@SerializedName("status_code")
	val statusCode: Long?,

	@SerializedName("id")
	val id: Long?,

	@SerializedName("message")
	val message: String?,

	@SerializedName("type")
	val type: String?
)
