// Stand-in for ML Kit's face detector (ML Kit and its model are not served here). It runs no
// model. It finds at most one "face" by a plain, documented image test:
// 1. the image is sampled on a grid of at most 64 by 64 points and each point's luminance taken;
// 2. the background is the mean luminance of the grid's border points;
// 3. points that differ from the background by more than 32 (of 255) are marked;
// 4. when the marked points cover between 2% and 60% of the grid, their bounding box, scaled back
//    to the image, is reported as one face; otherwise no face is found.
// So a uniform image (or one that is uniform but for noise) has no face, and an image with one
// clearly distinct region has one face around that region. Work runs on a background thread and
// the Task completes with the list of faces, or with an MlKitException after close().
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.vision.common.InputImage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class FaceDetectorImpl implements FaceDetector {
    private static final int GRID = 64;
    private static final int THRESHOLD = 32;

    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mlkit-face");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean closed;

    @Override
    public Task<List<Face>> process(InputImage image) {
        TaskCompletionSource<List<Face>> source = new TaskCompletionSource<>();
        if (closed) {
            source.setException(new MlKitException("This detector is already closed!", MlKitException.UNAVAILABLE));
            return source.getTask();
        }
        worker.execute(() -> {
            Bitmap bitmap = image.getBitmapInternal();
            if (bitmap.isRecycled()) {
                source.setException(new MlKitException("The image bitmap is recycled.", MlKitException.INVALID_ARGUMENT));
                return;
            }
            Rect region = findDistinctRegion(bitmap);
            source.setResult(region == null ? Collections.emptyList() : Collections.singletonList(new Face(region)));
        });
        return source.getTask();
    }

    @Override
    public void close() {
        closed = true;
        worker.shutdown();
    }

    static Rect findDistinctRegion(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int columns = Math.min(GRID, width);
        int rows = Math.min(GRID, height);
        if (columns < 3 || rows < 3) return null;
        int[] luma = new int[columns * rows];
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int pixel = bitmap.getPixel(column * width / columns, row * height / rows);
                luma[row * columns + column] = (299 * ((pixel >> 16) & 0xff) + 587 * ((pixel >> 8) & 0xff) + 114 * (pixel & 0xff)) / 1000;
            }
        }
        long borderSum = 0;
        int borderCount = 0;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                if (row == 0 || column == 0 || row == rows - 1 || column == columns - 1) {
                    borderSum += luma[row * columns + column];
                    borderCount++;
                }
            }
        }
        int background = (int) (borderSum / borderCount);
        int marked = 0;
        int left = columns;
        int top = rows;
        int right = -1;
        int bottom = -1;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                if (Math.abs(luma[row * columns + column] - background) > THRESHOLD) {
                    marked++;
                    left = Math.min(left, column);
                    top = Math.min(top, row);
                    right = Math.max(right, column);
                    bottom = Math.max(bottom, row);
                }
            }
        }
        int total = columns * rows;
        if (marked * 50 < total || marked * 10 > total * 6) return null;
        return new Rect(left * width / columns, top * height / rows,
                Math.min(width, (right + 1) * width / columns), Math.min(height, (bottom + 1) * height / rows));
    }
}
