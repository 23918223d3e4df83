// Stand-in for MediaPipe's com.google.mediapipe.tasks.core.Delegate (MediaPipe is not served
// here): where inference would run.
package com.google.mediapipe.tasks.core;

public enum Delegate {
    CPU,
    GPU
}
