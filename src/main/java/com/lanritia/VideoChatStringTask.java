/*
 * Wraps a text message with the interactor and a handler in a Runnable that later delivers it to
 * the login path or the register path.
 */
package com.lanritia;

public final class VideoChatStringTask implements Runnable {
    // 0: login handler, otherwise: register handler.
    public final int classId;
    public final VideoChatInteractor.UserLoginHandler loginHandler;
    public final VideoChatInteractor interactor;
    public final String text;

    /**
     * Parameter order selects the path: with the interactor before the text, classId is 1, so
     * run() calls relaySuccess.
     */
    public VideoChatStringTask(VideoChatInteractor interactor, String text, VideoChatInteractor.UserLoginHandler handler) {
        this.classId = 1;
        this.interactor = interactor;
        this.text = text;
        this.loginHandler = handler;
    }

    @Override
    public final void run() {
        String str = this.text;
        switch (this.classId) {
            case 0:
                VideoChatInteractor$internalLogin$handler$1.handleTextMessage(this.interactor, str, this.loginHandler);
                break;
            default:
                VideoChatInteractor$internalRegister$loginCompletionHandler$1.relaySuccess(this.interactor, str, this.loginHandler);
                break;
        }
    }

    /**
     * With the text first, classId is 0, so run() calls handleTextMessage. Swapping the first two
     * arguments silently changes the destination.
     */
    public VideoChatStringTask(String text, VideoChatInteractor interactor, VideoChatInteractor.UserLoginHandler handler) {
        this.classId = 0;
        this.text = text;
        this.interactor = interactor;
        this.loginHandler = handler;
    }
}
