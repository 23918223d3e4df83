package frame.dispatch;

public final class PendingFrameRemoval implements Runnable {
    public final FrameHost host;
    public final FrameRequest listener;

    /**
     * Removal happens when the task runs on the posting handler's thread, not at construction.
     */
    public PendingFrameRemoval(FrameHost frameHost, FrameRequest frameRequest) {
        this.host = frameHost;
        this.listener = frameRequest;
    }

    @Override
    public final void run() {
        host.choreographer.removeFrameListener(listener);
    }
}
