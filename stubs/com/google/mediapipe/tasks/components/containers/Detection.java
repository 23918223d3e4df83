// Stand-in for MediaPipe's com.google.mediapipe.tasks.components.containers.Detection (MediaPipe is
// not served here): one detected object, given by its bounding box in image pixels and its score.
package com.google.mediapipe.tasks.components.containers;

import android.graphics.RectF;

public final class Detection {
    private final RectF boundingBox;
    private final float score;

    private Detection(RectF boundingBox, float score) {
        this.boundingBox = boundingBox;
        this.score = score;
    }

    public static Detection create(RectF boundingBox, float score) {
        return new Detection(boundingBox, score);
    }

    public RectF boundingBox() {
        return boundingBox;
    }

    public float score() {
        return score;
    }
}
