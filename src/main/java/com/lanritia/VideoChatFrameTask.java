/*
 * Packages two WebSocket frames with the interactor and a handler as a Runnable, so a socket close
 * event can be processed later on whatever executor runs it. classId picks the login path or the
 * register path.
 */
package com.lanritia;

import com.neovisionaries.ws.client.WebSocketFrame;

public final class VideoChatFrameTask implements Runnable {
    // 0: login handler, otherwise: register handler.
    public final int classId;
    public final VideoChatInteractor.UserLoginHandler loginHandler;
    public final VideoChatInteractor interactor;
    public final WebSocketFrame firstFrame;
    public final WebSocketFrame secondFrame;

    /**
     * The fields are final and set only here, so the frames captured at construction are the ones
     * delivered when run() executes, however late that is.
     */
    public VideoChatFrameTask(VideoChatInteractor interactor, WebSocketFrame firstFrame, WebSocketFrame secondFrame, VideoChatInteractor.UserLoginHandler handler, int classId) {
        this.classId = classId;
        this.interactor = interactor;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.loginHandler = handler;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        switch (classId) {
            case 0:
                VideoChatInteractor$internalLogin$handler$1.handleDisconnected(this.interactor, this.firstFrame, this.secondFrame, this.loginHandler);
                break;
            default:
                VideoChatInteractor$internalRegister$loginCompletionHandler$1.relayClosed(this.interactor, this.firstFrame, this.secondFrame, this.loginHandler);
                break;
        }
    }
}
