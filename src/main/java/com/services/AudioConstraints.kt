/*
 * Describes audio capture constraints as two string-to-string maps, mandatory and optional, which
 * Gson maps to matching JSON keys; either map may be null.
 */
package com.services

import com.google.gson.annotations.SerializedName

data class AudioConstraints(
    @SerializedName("mandatoryConstraints")
    val mandatoryConstraints: Map<String, String>?,
    @SerializedName("optionalConstraints")
    val optionalConstraints: Map<String, String>?
) {
    companion object {
        val GOOG_AUTO_GAIN_CONTROL = "googAutoGainControl"
        val GOOG_NOISE_SUPPRESSION = "googNoiseSuppression"
        val ECHO_CANCELLATION = "echoCancellation"
        val GOOG_ECHO_CANCELLATION = "googEchoCancellation"
        val GOOG_ECHO_CANCELLATION2 = "googEchoCancellation2"
        val GOOG_DA_ECHO_CANCELLATION = "googDAEchoCancellation"


        /**
         * The default sets only mandatory entries. Automatic gain control is off, and noise
         * suppression plus all four echo cancellation keys are on, each value a string.
         */
        val DEFAULT_AUDIO_CONSTRAINS = AudioConstraints(
            mapOf(
                GOOG_AUTO_GAIN_CONTROL to "false",
                GOOG_NOISE_SUPPRESSION to "true",
                ECHO_CANCELLATION to "true",
                GOOG_ECHO_CANCELLATION to "true",
                GOOG_ECHO_CANCELLATION2 to "true",
                GOOG_DA_ECHO_CANCELLATION to "true"
            ), null
        )
    }
}
