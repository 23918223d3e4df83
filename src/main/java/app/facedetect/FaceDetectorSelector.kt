package app.facedetect

import android.content.Context
import android.graphics.Bitmap
import app.devsettings.DeveloperSettings
import com.services.FirebaseConfig
import kotlinx.coroutines.Job

class FaceDetectorSelector(
    val context: Context,
    settings: DeveloperSettings
) : FaceDetector2 {
    /**
     * Mutable so DetectorSwitchAction can swap it; detect reads it on every call, so a swap
     * applies to the next frame.
     */
    var detector: FaceDetector2
    /**
     * The running detector switch (createDetector) started by the developer settings; a new
     * confidence cancels it and starts another.
     */
    var detectorJob: Job? = null

    init {
        // Developer mode overrides remote config. The remote path maps "Google detector enabled"
        // to -1 so that the check below picks ML Kit.
        val selectedConf = if (settings.isDeveloperModeEnabled2()) {
            settings.faceDetectConfidenceStore
        } else {
            FirebaseConfig.run {
                val config = cachedModel.videochatFeatures.faceDetectorConfig
                if(config.isGoogleDetectorEnabled){
                    -1f
                } else config.mediaPipeConfidence
            }
        }
        // Zero or negative selects ML Kit; a positive value becomes MediaPipe's minimum detection
        // confidence, e.g. 0.5.
        detector = if (selectedConf <= 0f) {
            GoogleMlKitDetector()
        } else {
            MediaPipeDetector(context, selectedConf)
        }
    }

    override suspend fun detect(bitmap: Bitmap) = detector.detect(bitmap)

    /**
     * Puts the detector for [confidence] in place, as DetectorSwitchAction does: ML Kit for a
     * non-positive value, MediaPipe with that minimum confidence otherwise.
     */
    suspend fun createDetector(confidence: Float) {
        DetectorSwitchAction(this, confidence).switchDetector()
    }
}
