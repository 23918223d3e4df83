/*
 * Gson model of a socket event whose nested record identifies one message.
 */
package com.chat.api.data.model.social_socket

import com.google.gson.annotations.SerializedName

data class SocketMessageDelete(

	@SerializedName("action")
	val action: String?,

	@SerializedName("record")
	val record: Record?,

	@SerializedName("type")
	val type: String?
){
	/**
	 * Nested record; the JSON key new is read into the isNew property.
	 */
	data class Record(

		@SerializedName("deleted")
		val deleted: Boolean?,

		@SerializedName("id")
		val id: Long?,

		@SerializedName("new")
		val isNew: Boolean?,

		@SerializedName("senderId")
		val senderId: Long?
	)
}
