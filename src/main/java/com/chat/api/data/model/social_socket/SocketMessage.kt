/*
 * Gson model of a socket event carrying a nested MessageApiModel record, an interlocutor id,
 * action and type.
 */
package com.chat.api.data.model.social_socket

import com.chat.api.data.model.MessageApiModel
import com.google.gson.annotations.SerializedName

data class SocketMessage(
	@SerializedName("action")
	val action: String?,

	@SerializedName("interlocutorId")
	val interlocutorId: Long?,

	@SerializedName("record")
	val record: MessageApiModel?,

	@SerializedName("type")
	val type: String?
)
