package com.lanritia

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the payload structure for beginning a dialog.
 */
data class BeginDialog(
    @SerializedName("PairId")
    val pairId: Long = 0,

    @SerializedName("OriginalPairId")
    val originalPairId: Long?,

    @SerializedName("Master")
    val isMaster: Boolean = false,

    @SerializedName("Country")
    val country: String = "ZZ",

    @SerializedName("Gender")
    val gender: Int = 1,

    @SerializedName("BlFrame")
    val blackFrame: Boolean = false,

    @SerializedName("DialogData")
    val dialogData: String?,

    @SerializedName("TurnAddr")
    val turnAddress: String?,

    @SerializedName("CanReconnect")
    val canReconnect: Boolean? = false,

    @SerializedName("BlockId")
    val blockUserId: String?,

    @SerializedName("BatchICE")
    val iceBatchEnabled: Boolean = false,

    @SerializedName("Compress")
    val iceCompressionEnabled: Boolean = false,
)
