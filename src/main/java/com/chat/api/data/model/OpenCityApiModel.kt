/*
 * Gson API form of a city, holding an osmId and a name.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class OpenCityApiModel(
	@SerializedName("osmId") val osmId: String,
	@SerializedName("name") val name: String
)
