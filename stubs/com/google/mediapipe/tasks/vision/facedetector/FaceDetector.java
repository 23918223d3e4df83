// Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.facedetector.FaceDetector (MediaPipe
// and its model are not served here). It runs no model and does not read the model file. It finds
// at most one face by a plain, documented image test:
// 1. the image is sampled on a grid of at most 64 by 64 points and each point's luminance taken;
// 2. the background is the mean luminance of the grid's border points;
// 3. points that differ from the background by more than 32 (of 255) are marked;
// 4. when the marked points cover between 2% and 60% of the grid, their bounding box is the
//    candidate face, and its score is the share of the box's points that are marked (a compact
//    region scores near 1, scattered specks score low);
// 5. the candidate is reported when its score reaches the minimum detection confidence.
// So a uniform image has no face, and an image with one clearly distinct, compact region has one
// face around that region.
package com.google.mediapipe.tasks.vision.facedetector;

import standin.DistinctRegion;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import com.google.mediapipe.framework.image.BitmapExtractor;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Detection;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.io.Closeable;
import java.util.Collections;
import java.util.List;

public final class FaceDetector implements Closeable {

    public static final class FaceDetectorOptions {

        public static final class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode = RunningMode.IMAGE;
            private float minDetectionConfidence = 0.5f;

            private Builder() {
            }

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                this.runningMode = runningMode;
                return this;
            }

            public Builder setMinDetectionConfidence(Float minDetectionConfidence) {
                this.minDetectionConfidence = minDetectionConfidence;
                return this;
            }

            public FaceDetectorOptions build() {
                if (baseOptions == null) {
                    throw new IllegalArgumentException("Missing required properties: baseOptions");
                }
                return new FaceDetectorOptions(this);
            }
        }

        private final BaseOptions baseOptions;
        private final RunningMode runningMode;
        private final float minDetectionConfidence;

        private FaceDetectorOptions(Builder builder) {
            baseOptions = builder.baseOptions;
            runningMode = builder.runningMode;
            minDetectionConfidence = builder.minDetectionConfidence;
        }

        public static Builder builder() {
            return new Builder();
        }
    }

    private final FaceDetectorOptions options;
    private volatile boolean closed;

    private FaceDetector(FaceDetectorOptions options) {
        this.options = options;
    }

    public static FaceDetector createFromOptions(Context context, FaceDetectorOptions options) {
        return new FaceDetector(options);
    }

    /** Detects faces in one image; the detector must be in IMAGE mode. */
    public FaceDetectorResult detect(MPImage image) {
        if (closed) {
            throw new IllegalStateException("The face detector is closed.");
        }
        if (options.runningMode != RunningMode.IMAGE) {
            throw new IllegalStateException("Task is not initialized with the image mode. Current running mode:"
                    + options.runningMode.name());
        }
        Bitmap bitmap = BitmapExtractor.extract(image);
        Detection face = findFace(bitmap, options.minDetectionConfidence);
        List<Detection> detections = face == null ? Collections.emptyList() : Collections.singletonList(face);
        return new FaceDetectorResult(detections);
    }

    @Override
    public void close() {
        closed = true;
    }

    private static Detection findFace(Bitmap bitmap, float minScore) {
        DistinctRegion region = DistinctRegion.find(bitmap, 3);
        if (region == null) return null;
        float score = region.fill();
        if (score < minScore) return null;
        int width = region.width;
        int height = region.height;
        RectF box = new RectF((float) region.left * width / region.columns, (float) region.top * height / region.rows,
                Math.min(width, (float) (region.right + 1) * width / region.columns),
                Math.min(height, (float) (region.bottom + 1) * height / region.rows));
        return Detection.create(box);
    }
}
