/*
 * Holds the websocket timeout list, read from the JSON key websocket_timeouts.
 */
package com.services

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ReconnectionModel(
    @SerializedName("websocket_timeouts")
    var webSocketTimeouts: ArrayList<Int> = arrayListOf(0, 500, 2000, 5000)
)
