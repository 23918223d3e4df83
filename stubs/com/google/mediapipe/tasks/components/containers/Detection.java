// Stand-in for MediaPipe's com.google.mediapipe.tasks.components.containers.Detection (MediaPipe is
// not served here): one detected object, given by its bounding box in image pixels.
package com.google.mediapipe.tasks.components.containers;

import android.graphics.RectF;

public final class Detection {
    private final RectF boundingBox;

    private Detection(RectF boundingBox) {
        this.boundingBox = boundingBox;
    }

    public static Detection create(RectF boundingBox) {
        return new Detection(boundingBox);
    }

    public RectF boundingBox() {
        return boundingBox;
    }
}
