/*
 * Gson-mapped wire form of one chat message, with each property bound to its JSON key by
 * @SerializedName.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class MessageApiModel(
	@SerializedName("id") val id: Long = 0L,
	@SerializedName("content") val content: String = "",
	@SerializedName("new") val new: Boolean = true,
	@SerializedName("receiverId") val receiverId: Long = 0L,
	@SerializedName("senderId") val senderId: Long = 0L,
	@SerializedName("date") val date: Long = 0L,
	@SerializedName("requestId") val requestId: String? = null,
	@SerializedName("deleting") val deleting: Boolean = false
)
