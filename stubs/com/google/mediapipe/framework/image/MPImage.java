// Stand-in for MediaPipe's com.google.mediapipe.framework.image.MPImage (MediaPipe is not served
// here): an image handed to a task, here always backed by a bitmap.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class MPImage {
    private final Bitmap bitmap;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }
}
