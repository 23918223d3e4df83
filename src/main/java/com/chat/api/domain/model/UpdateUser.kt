package com.chat.api.domain.model

/**
 * The profile fields a PUT of the user may change. Each is sent as text and a null field is left
 * as it is on the server.
 */
data class UpdateUser(
    val alias: String? = null,
    val birthday: String? = null,
    val birthmonth: String? = null,
    val birthyear: String? = null,
    val sex: String? = null,
    val firstName: String? = null,
    val relations: String? = null,
    val country: String? = null,
    val about: String? = null,
    val osmId: String? = null,
    val nativeCity: String? = null,
    val countryOverride: String? = null
)
