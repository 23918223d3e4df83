/*
 * Maps the JSON keys "default" and "items" to a nullable tab name and a nullable name array.
 */
package com.services

import com.google.gson.annotations.SerializedName

data class TabBarPriorityModel(
        @SerializedName("default")
        val defaultTab: String? = null,
        @SerializedName("items")
        val items: Array<String>? = null
)
