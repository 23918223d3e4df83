/*
 * A resolved city as the API returns it; every field is nullable, and the JSON key id maps to
 * cityId.
 */
package com.chat.api.data.model

import com.google.gson.annotations.SerializedName

data class ResolvedCityApiModel(
    @SerializedName("id") val cityId: Long?,
    @SerializedName("name") val name: String?,
    @SerializedName("osm_id") val osmId: String?,
    @SerializedName("country_code") val countryCode: String?
)
