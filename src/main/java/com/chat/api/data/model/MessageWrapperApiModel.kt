/*
 * Gson API form pairing a message count with a list of messages.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class MessageWrapperApiModel(
	@SerializedName("messagesCount") val messagesCount: Long,
	@SerializedName("messages") val messages: List<MessageApiModel>
)
