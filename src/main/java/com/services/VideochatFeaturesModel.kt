/*
 * Holds the video chat feature flags and tuning values that Gson fills from a JSON configuration,
 * with each field bound to its key by @SerializedName. Every constructor parameter has a default,
 * so Kotlin also generates a no-argument constructor, and a key missing from the JSON keeps the
 * value shown here. Most entries are plain booleans, while the audio constraints and face-detector
 * settings are nested objects built by their own types.
 */
package com.services

import com.google.gson.annotations.SerializedName

/**
 * Several property names differ from their JSON keys, so a rename on either side must keep the
 * pair in step: isPlanB reads isUseSdpSemanticPlanB, isFaceDetectionEnabled reads
 * faceDetectionEnabled, and iceCandidateBatchIntervalSec reads batchIceCandidateInterval. Only
 * testRoomModeLongClickDuration is a var and can change after parsing. audioConstraints is the
 * only nullable field, so callers must handle null there.
 */
data class VideochatFeaturesModel(@SerializedName("useOkHttpClient")
                                  val useOkHttpClient: Boolean = false,

                                  @SerializedName("isForceRegisterWhenUserIdBroken")
                                  val isForceRegisterWhenUserIdBroken: Boolean = false,

                                  @SerializedName("faceDetectionEnabled")
                                  val isFaceDetectionEnabled: Boolean = true,

                                  @SerializedName("forceDisableSocialLoginFor10Android")
                                  val forceDisableSocialLoginFor10Android: Boolean = false,

                                  @SerializedName("isModifyVideoCodec")
                                  val isModifyVideoCodec: Boolean = true,

                                  @SerializedName("isClosePeerConnectionOnBackground")
                                  val isClosePeerConnectionOnBackground: Boolean = true,

                                  @SerializedName("isUseSdpSemanticPlanB")
                                  val isPlanB: Boolean = true,

                                  @SerializedName("isHardwareEchoCancellationEnabled")
                                  val isHardwareEchoCancellationEnabled: Boolean = true,
                                  @SerializedName("isHardwareNoiseSuppressionEnabled")
                                  val isHardwareNoiseSuppressionEnabled: Boolean = true,
                                  @SerializedName("audioConstraints")
                                  val audioConstraints: AudioConstraints? = AudioConstraints.DEFAULT_AUDIO_CONSTRAINS,
                                  @SerializedName("testRoomModeLongClickDuration")
                                  var testRoomModeLongClickDuration: Long = 6000,
                                  @SerializedName("testRoomCountryCode")
                                  val testRoomCountryCode: String = "BA",

                                  @SerializedName("batchIceCandidateInterval")
                                  val iceCandidateBatchIntervalSec: Float = 0.05f,
                                  @SerializedName("faceDetector")
                                  val faceDetectorConfig: FaceDetectConfig = FaceDetectConfig(),

                                  // Set from the "soc_login_settings" remote key rather than this JSON.
                                  val disableFacebookLogin: Boolean = false)
