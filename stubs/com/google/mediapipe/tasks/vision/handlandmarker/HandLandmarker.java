// Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker
// (MediaPipe and its model are not served here). It runs no model and does not read the model
// file. It finds at most one hand by a plain, documented image test and builds its 21 landmarks
// from the hand's outline:
// 1. the image is sampled on a grid of at most 64 by 64 points and each point's luminance taken;
//    the background is the mean luminance of the grid's border points, and points that differ
//    from it by more than 32 (of 255) are marked;
// 2. when the marked points cover between 2% and 60% of the grid and their bounding box is at
//    least 5 points each way, the box is the hand; its score is the share of the box's points
//    that are marked, and the hand is reported when the score reaches the minimum hand detection
//    confidence;
// 3. the lower half of the box is the palm, the wrist (landmark 0) is the middle of its bottom
//    edge, and the box is split into five equal columns, thumb to little finger from left to
//    right; each finger's knuckle is its column's middle at the palm's top edge;
// 4. a finger's extension is how far its column's marked points reach above the palm, from 0
//    (not at all) to 1 (to the top of the box). The finger's joints leave the line from the wrist
//    through the knuckle by (1 - extension) * 90 degrees each, bending towards the camera, so a
//    finger that reaches the top is straight and one that does not leave the palm is curled.
// Only one hand is reported whatever the number of hands asked for. A live-stream task calls its
// result listener on the calling thread, before detectAsync returns.
package com.google.mediapipe.tasks.vision.handlandmarker;

import standin.DistinctRegion;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.mediapipe.framework.image.BitmapExtractor;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HandLandmarker implements Closeable {
    private static final int MIN_HAND_POINTS = 5;

    public static final class HandLandmarkerOptions {

        public static final class Builder {
            private BaseOptions baseOptions;
            private RunningMode runningMode = RunningMode.IMAGE;
            private float minHandDetectionConfidence = 0.5f;
            private int numHands = 1;
            private OutputHandler.ResultListener<HandLandmarkerResult, MPImage> resultListener;
            private ErrorListener errorListener;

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

            public Builder setMinHandDetectionConfidence(Float minHandDetectionConfidence) {
                this.minHandDetectionConfidence = minHandDetectionConfidence;
                return this;
            }

            public Builder setNumHands(Integer numHands) {
                this.numHands = numHands;
                return this;
            }

            public Builder setResultListener(OutputHandler.ResultListener<HandLandmarkerResult, MPImage> resultListener) {
                this.resultListener = resultListener;
                return this;
            }

            public Builder setErrorListener(ErrorListener errorListener) {
                this.errorListener = errorListener;
                return this;
            }

            public HandLandmarkerOptions build() {
                if (baseOptions == null) {
                    throw new IllegalArgumentException("Missing required properties: baseOptions");
                }
                if (numHands < 1) {
                    throw new IllegalArgumentException("Number of hands to detect must be at least 1.");
                }
                if ((runningMode == RunningMode.LIVE_STREAM) != (resultListener != null)) {
                    throw new IllegalArgumentException(
                            "The hand landmarker needs a result listener in the live stream mode, and only there.");
                }
                return new HandLandmarkerOptions(this);
            }
        }

        private final RunningMode runningMode;
        private final float minHandDetectionConfidence;
        private final OutputHandler.ResultListener<HandLandmarkerResult, MPImage> resultListener;
        private final ErrorListener errorListener;

        private HandLandmarkerOptions(Builder builder) {
            runningMode = builder.runningMode;
            minHandDetectionConfidence = builder.minHandDetectionConfidence;
            resultListener = builder.resultListener;
            errorListener = builder.errorListener;
        }

        public static Builder builder() {
            return new Builder();
        }
    }

    private final HandLandmarkerOptions options;
    private volatile boolean closed;

    private HandLandmarker(HandLandmarkerOptions options) {
        this.options = options;
    }

    public static HandLandmarker createFromOptions(Context context, HandLandmarkerOptions options) {
        return new HandLandmarker(options);
    }

    /** Finds the hand in one frame of a live stream and hands the result to the result listener. */
    public void detectAsync(MPImage image, long timestampMs) {
        if (closed) {
            throw new IllegalStateException("The hand landmarker is closed.");
        }
        if (options.runningMode != RunningMode.LIVE_STREAM) {
            throw new IllegalStateException("Task is not initialized with the live stream mode. Current running mode:"
                    + options.runningMode.name());
        }
        HandLandmarkerResult result;
        try {
            List<NormalizedLandmark> hand = findHand(BitmapExtractor.extract(image), options.minHandDetectionConfidence);
            List<List<NormalizedLandmark>> hands = hand == null
                    ? Collections.<List<NormalizedLandmark>>emptyList()
                    : Collections.singletonList(hand);
            result = HandLandmarkerResult.create(hands, timestampMs);
        } catch (RuntimeException e) {
            if (options.errorListener == null) throw e;
            options.errorListener.onError(e);
            return;
        }
        options.resultListener.run(result, image);
    }

    @Override
    public void close() {
        closed = true;
    }

    private static List<NormalizedLandmark> findHand(Bitmap bitmap, float minScore) {
        DistinctRegion region = DistinctRegion.find(bitmap, MIN_HAND_POINTS);
        if (region == null) return null;
        int width = region.width;
        int height = region.height;
        int columns = region.columns;
        int rows = region.rows;
        boolean[] marked = region.marked;
        int left = region.left;
        int top = region.top;
        int right = region.right;
        int bottom = region.bottom;
        int boxWidth = right - left + 1;
        int boxHeight = bottom - top + 1;
        if (boxWidth < MIN_HAND_POINTS || boxHeight < MIN_HAND_POINTS) return null;
        float score = region.fill();
        if (score < minScore) return null;

        // Grid points are taken at their centres; positions below are in pixels, z on the x scale.
        float cellWidth = (float) width / columns;
        float cellHeight = (float) height / rows;
        float boxLeft = left * cellWidth;
        float boxTop = top * cellHeight;
        float boxRight = (right + 1) * cellWidth;
        float boxBottom = (bottom + 1) * cellHeight;
        int palmTopRow = top + boxHeight / 2;
        float palmTop = palmTopRow * cellHeight;
        float fingerLength = palmTop - boxTop;
        float wristX = (boxLeft + boxRight) / 2;
        float wristY = boxBottom;

        List<NormalizedLandmark> landmarks = new ArrayList<>(21);
        landmarks.add(normalized(wristX, wristY, 0f, width, height));
        for (int finger = 0; finger < 5; finger++) {
            int firstColumn = left + finger * boxWidth / 5;
            int lastColumn = Math.max(firstColumn, left + (finger + 1) * boxWidth / 5 - 1);
            float extension = extension(marked, columns, firstColumn, lastColumn, top, palmTopRow);
            float knuckleX = boxLeft + (finger + 0.5f) * (boxRight - boxLeft) / 5;
            float knuckleY = palmTop;
            // The finger starts along the line from the wrist through its knuckle.
            float dx = knuckleX - wristX;
            float dy = knuckleY - wristY;
            float norm = (float) Math.sqrt(dx * dx + dy * dy);
            if (norm == 0f) {
                dx = 0f;
                dy = -1f;
            } else {
                dx /= norm;
                dy /= norm;
            }
            double bend = Math.toRadians((1f - extension) * 90f);
            float x;
            float y;
            float z = 0f;
            float segment = fingerLength / 3;
            if (finger == 0) {
                // The thumb's first point lies halfway between the wrist and its knuckle, so its
                // chain is base, knuckle and two joints.
                landmarks.add(normalized((wristX + knuckleX) / 2, (wristY + knuckleY) / 2, 0f, width, height));
                x = knuckleX;
                y = knuckleY;
                landmarks.add(normalized(x, y, z, width, height));
                segment = fingerLength / 2;
                for (int joint = 1; joint <= 2; joint++) {
                    double angle = bend * joint;
                    x += (float) (dx * Math.cos(angle) * segment);
                    y += (float) (dy * Math.cos(angle) * segment);
                    z -= (float) (Math.sin(angle) * segment);
                    landmarks.add(normalized(x, y, z, width, height));
                }
            } else {
                x = knuckleX;
                y = knuckleY;
                landmarks.add(normalized(x, y, z, width, height));
                for (int joint = 1; joint <= 3; joint++) {
                    double angle = bend * joint;
                    x += (float) (dx * Math.cos(angle) * segment);
                    y += (float) (dy * Math.cos(angle) * segment);
                    z -= (float) (Math.sin(angle) * segment);
                    landmarks.add(normalized(x, y, z, width, height));
                }
            }
        }
        return landmarks;
    }

    /**
     * How far the marked points of the given columns reach above the palm's top row: 0 when none
     * is above it, 1 when one is in the box's top row.
     */
    private static float extension(boolean[] marked, int columns, int firstColumn, int lastColumn, int top, int palmTopRow) {
        if (palmTopRow <= top) return 0f;
        for (int row = top; row < palmTopRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                if (marked[row * columns + column]) {
                    return (float) (palmTopRow - row) / (palmTopRow - top);
                }
            }
        }
        return 0f;
    }

    private static NormalizedLandmark normalized(float x, float y, float z, int width, int height) {
        return NormalizedLandmark.create(x / width, y / height, z / width);
    }
}
