package com.lanritia

import com.google.gson.annotations.SerializedName

/**
 * Data class representing dialog-related information.
 *
 * @param translate Indicates whether translation is enabled.
 * @param language Language code used for the dialog.
 * @param preview Preview text, if available.
 * @param user User information associated with the dialog.
 * @param extmapAllowMixed Flag allowing mixed extmap entries (default is true).
 */
data class DialogData(

    @SerializedName("translate")
    var translate: Boolean = false,

    @SerializedName("language")
    var language: String = "en",

    @SerializedName("preview")
    val preview: String? = null,

    @SerializedName("user")
    val user: DialogUser? = null,

    @SerializedName("extmap_allow_mixed")
    val extmapAllowMixed: Boolean = true,

    )
