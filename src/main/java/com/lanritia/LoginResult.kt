/*
 * Maps the JSON integer "Result" into result, which is 0 when constructed without an argument.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class LoginResult (
    @SerializedName("Result")
    val result: Int = 0
)
