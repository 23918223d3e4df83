/*
 * Removes the stored callback from the host's choreographer when run; OkHttpContinuation kind 1
 * posts it to the host's handler.
 */
package frame.dispatch;

public final class FrameCancelTask implements Runnable {
    public final FrameHost host;
    public final FrameRequestCallback callback;

    public FrameCancelTask(FrameHost frameHost, FrameRequestCallback frameRequestCallback) {
        this.host = frameHost;
        this.callback = frameRequestCallback;
    }

    @Override
    public final void run() {
        host.choreographer.removeFrameListener(callback);
    }
}
