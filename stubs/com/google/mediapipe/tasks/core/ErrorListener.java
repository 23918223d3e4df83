// Stand-in for MediaPipe's com.google.mediapipe.tasks.core.ErrorListener (MediaPipe is not served
// here): receives the error of a live-stream task that failed on a frame.
package com.google.mediapipe.tasks.core;

public interface ErrorListener {
    void onError(RuntimeException e);
}
