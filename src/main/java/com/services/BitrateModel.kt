/*
 * Mutable pairing of a bandwidth-limit switch with a bitrate, both off or zero by default.
 */
package com.services

data class BitrateModel(
    var isLimitBandwidth: Boolean = false,
    var limitedBitrate: Int = 0
)
