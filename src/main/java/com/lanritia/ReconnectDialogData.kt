/*
 * Gson-mapped payload carrying one PairId, which defaults to 0 when the key is absent.
 */
package com.lanritia

import com.google.gson.annotations.SerializedName

data class ReconnectDialogData(@SerializedName("PairId") val pairId: Long = 0)
