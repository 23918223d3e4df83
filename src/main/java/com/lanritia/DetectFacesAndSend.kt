/*
 * Sends an encoded video frame to the server with face rectangles when face detection is enabled
 * in config and requested for this frame. Otherwise it sends an empty list. A detection failure
 * sends no rectangles and an error code instead.
 */
package com.lanritia

import android.graphics.Bitmap
import com.google.mlkit.common.MlKitException
import com.services.FirebaseConfig
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

internal suspend fun VideoChatInteractor.detectFacesAndSend(
    requestedData: RequestedVideoFrameData,
    encoded: String,
    croppedBitmap: Bitmap
) {
    // If either switch is off, detection is skipped; -1 is passed when there is no error.
    if (!FirebaseConfig.cachedModel.videochatFeatures.isFaceDetectionEnabled || !requestedData.isFaceDataRequested) {
        sendEncodedWithJsonDataToServer(encoded, requestedData, mutableListOf(), -1)
        return
    }
    val result = runCatching {
        // Caps detection at 700 ms; on expiry withTimeout throws TimeoutCancellationException,
        // which runCatching captures.
        withTimeout(700L) {
            detectFaces(this@detectFacesAndSend, croppedBitmap)
        }
    }
    result.exceptionOrNull()?.let { ex ->
        var errorCode = 998
        if (ex is MlKitException) {
            errorCode = ex.errorCode
        } else if (ex is TimeoutCancellationException) {
            errorCode = 999
        }
        sendEncodedWithJsonDataToServer(encoded, requestedData, emptyList(), errorCode)
    } ?: run {
        // Each rectangle maps to left, top, width and height, e.g. left 10, top 20, right 110,
        // bottom 170 gives X 10, Y 20, W 100, H 150.
        val List = result.getOrThrow().map { it ->
            buildMap {
                put("X", it.left)
                put("Y", it.top)
                put("W", it.width())
                put("H", it.height())
            }
        }
        sendEncodedWithJsonDataToServer(encoded, requestedData, List, -1)
    }
}
