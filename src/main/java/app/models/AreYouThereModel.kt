/*
 * Immutable value holding a base64 image string, a duration in seconds and a motion-check flag.
 */
package app.models

data class AreYouThereModel(
    val base64Image: String,
    val durationInSec: Int,
    val checkMotionEnabled: Boolean,
) {
}
