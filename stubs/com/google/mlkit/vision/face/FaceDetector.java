// Stand-in for ML Kit's com.google.mlkit.vision.face.FaceDetector (ML Kit is not served here): a
// client that finds faces in an image as a Task.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.List;

public interface FaceDetector extends Closeable {
    Task<List<Face>> process(InputImage image);

    @Override
    void close();
}
