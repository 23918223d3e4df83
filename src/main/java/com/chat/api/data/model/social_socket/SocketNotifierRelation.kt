/*
 * Gson model of a socket event; the JSON key user fills userId beside nested counts.
 */
package com.chat.api.data.model.social_socket

import com.google.gson.annotations.SerializedName

data class SocketNotifierRelation(
	@SerializedName("action")
	val action: String?,

	@SerializedName("type")
	val type: String?,

	@SerializedName("user")
	val userId: Long?,

	@SerializedName("count")
	val count: Count?
) {
	/**
	 * The JSON keys new and total map to newCount and totalCount.
	 */
	data class Count(
		@SerializedName("new")
		val newCount: Int?,
		@SerializedName("total")
		val totalCount: Int?
	)
}
