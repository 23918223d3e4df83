// Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.facedetector.FaceDetectorResult
// (MediaPipe is not served here): the faces found in one image, with the image's time.
package com.google.mediapipe.tasks.vision.facedetector;

import com.google.mediapipe.tasks.components.containers.Detection;

import java.util.List;

public final class FaceDetectorResult {
    private final List<Detection> detections;
    private final long timestampMs;

    FaceDetectorResult(List<Detection> detections, long timestampMs) {
        this.detections = detections;
        this.timestampMs = timestampMs;
    }

    public List<Detection> detections() {
        return detections;
    }

    public long timestampMs() {
        return timestampMs;
    }
}
