/*
 * Carries three mutable Gson-mapped flags; isUseVolleyLoginFallback maps to the JSON key
 * isUseVolleyLoginFallbackv3, not its own name.
 */
package com.services

import com.google.gson.annotations.SerializedName

data class ErrorSpawnModel(
    @SerializedName("isShowDetailedConnectionError")
    var isShowDetailedConnectionError: Boolean = true,
    @SerializedName("isLogElasticEnabled")
    var isLogElasticEnabled: Boolean = false,
    @SerializedName("isUseVolleyLoginFallbackv3")
    var isUseVolleyLoginFallback: Boolean = false
)
