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

import standin.DistinctRegion;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class FaceDetectorImpl implements FaceDetector {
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
        DistinctRegion region = DistinctRegion.find(bitmap, 3);
        if (region == null) return null;
        int width = region.width;
        int height = region.height;
        return new Rect(region.left * width / region.columns, region.top * height / region.rows,
                Math.min(width, (region.right + 1) * width / region.columns),
                Math.min(height, (region.bottom + 1) * height / region.rows));
    }
}
