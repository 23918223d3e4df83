/*
 * Gson model that reads the JSON key Data into a nullable string named dialogData.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class UpdateDialog(
    @SerializedName("Data") val dialogData: String?
)
