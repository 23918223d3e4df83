/*
 * Holds a WebSocketException with the interactor and a handler as a Runnable, so a connection
 * error can be reported later. classId 0 routes it to the login handler's connect-error path, and
 * any other value routes it to the register path.
 */
package com.lanritia;

import com.neovisionaries.ws.client.WebSocketException;

public final class VideoChatSocketErrorTask implements Runnable {
    // 0: login handler, otherwise: register handler.
    public final int classId;
    public final VideoChatInteractor.UserLoginHandler loginHandler;
    public final VideoChatInteractor interactor;
    public final WebSocketException socketError;

    /**
     * No argument is checked here, so null values are forwarded unchanged when run() executes.
     */
    public VideoChatSocketErrorTask(VideoChatInteractor interactor, WebSocketException socketError, VideoChatInteractor.UserLoginHandler handler, int classId) {
        this.classId = classId;
        this.interactor = interactor;
        this.socketError = socketError;
        this.loginHandler = handler;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        switch (classId) {
            case 0:
                VideoChatInteractor$internalLogin$handler$1.handleConnectError(this.interactor, this.socketError, this.loginHandler);
                break;
            default:
                VideoChatInteractor$internalRegister$loginCompletionHandler$1.keep(this.interactor, this.socketError, this.loginHandler);
                break;
        }
    }
}
