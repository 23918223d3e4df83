// Stand-in for MediaPipe's com.google.mediapipe.framework.image.BitmapExtractor (MediaPipe is not
// served here): gives back the bitmap behind an MPImage.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public final class BitmapExtractor {
    private BitmapExtractor() {
    }

    public static Bitmap extract(MPImage image) {
        return image.getBitmap();
    }
}
