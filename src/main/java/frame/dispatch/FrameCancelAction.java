/*
 * A Runnable that removes the stored callback from the host's choreographer frame listeners when
 * run; constructing it removes nothing.
 */
package frame.dispatch;

public final class FrameCancelAction implements Runnable {
    public final FrameHost host;
    public final FrameRequestCallback callback;

    public FrameCancelAction(FrameHost frameHost, FrameRequestCallback frameRequestCallback) {
        this.host = frameHost;
        this.callback = frameRequestCallback;
    }

    @Override
    public final void run() {
        host.choreographer.removeFrameListener(callback);
    }
}
