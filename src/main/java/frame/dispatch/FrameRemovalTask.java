/*
 * When run, unregisters the stored frame request from the host's choreographer; constructing the
 * task has no effect.
 */
package frame.dispatch;

public final class FrameRemovalTask implements Runnable {
    public final FrameHost host;
    public final FrameRequest listener;

    public FrameRemovalTask(FrameHost frameHost, FrameRequest frameRequest) {
        this.host = frameHost;
        this.listener = frameRequest;
    }

    @Override
    public final void run() {
        host.choreographer.removeFrameListener(listener);
    }
}
