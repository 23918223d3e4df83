// Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.core.RunningMode (MediaPipe is not
// served here): whether a vision task takes single images, video frames or a live stream.
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode {
    IMAGE,
    VIDEO,
    LIVE_STREAM
}
