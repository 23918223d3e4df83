// Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult
// (MediaPipe is not served here): for each hand found, its 21 normalized landmarks (0 the wrist,
// then four points per finger from thumb to little finger), with the frame's time.
package com.google.mediapipe.tasks.vision.handlandmarker;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.List;

public final class HandLandmarkerResult {
    private final List<List<NormalizedLandmark>> landmarks;
    private final long timestampMs;

    private HandLandmarkerResult(List<List<NormalizedLandmark>> landmarks, long timestampMs) {
        this.landmarks = landmarks;
        this.timestampMs = timestampMs;
    }

    public static HandLandmarkerResult create(List<List<NormalizedLandmark>> landmarks, long timestampMs) {
        return new HandLandmarkerResult(landmarks, timestampMs);
    }

    public List<List<NormalizedLandmark>> landmarks() {
        return landmarks;
    }

    public long timestampMs() {
        return timestampMs;
    }
}
