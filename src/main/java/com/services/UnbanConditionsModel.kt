/*
 * Parses one Gson flag, unbanForKidsDisabled, which defaults to true when the key is absent.
 */
package com.services

import com.google.gson.annotations.SerializedName

data class UnbanConditionsModel(@SerializedName("unbanForKidsDisabled") val unbanForKidsDisabled: Boolean = true)
