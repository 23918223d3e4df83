// Stand-in for MediaPipe's com.google.mediapipe.tasks.core.OutputHandler (MediaPipe is not served
// here): only its result listener, which a live-stream task calls with each result and the image
// it was computed from.
package com.google.mediapipe.tasks.core;

public class OutputHandler<OutputT, InputT> {
    private OutputHandler() {
    }

    public interface ResultListener<OutputT, InputT> {
        void run(OutputT result, InputT input);
    }
}
