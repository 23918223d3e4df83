/*
 * Gson model of a socket event carrying interlocutorId and readById ids plus action and type.
 */
package com.chat.api.data.model.social_socket

import com.google.gson.annotations.SerializedName

data class SocketMessageRead(
	@SerializedName("action")
	val action: String?,

	@SerializedName("interlocutorId")
	val interlocutorId: Long?,

	@SerializedName("readById")
	val readById: Long?,

	@SerializedName("type")
	val type: String?
)
