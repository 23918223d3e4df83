/*
 * Carries an exception from the interactor inside a Runnable so it can be posted and run later.
 * When it runs, classId chooses which of two error handlers receives it.
 */
package com.lanritia;

public final class VideoChatExceptionTask implements Runnable {
    // 0: login handler, otherwise: register handler.
    public final int classId;
    public final VideoChatInteractor.UserLoginHandler loginHandler;
    public final VideoChatInteractor interactor;
    public final Exception exception;

    public VideoChatExceptionTask(VideoChatInteractor interactor, Exception exception, VideoChatInteractor.UserLoginHandler handler, int classId) {
        this.classId = classId;
        this.interactor = interactor;
        this.exception = exception;
        this.loginHandler = handler;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        // Any classId other than 0, including negative values, takes the register path, so only 0
        // reaches the login handler.
        switch (classId) {
            case 0:
                VideoChatInteractor$internalLogin$handler$1.handleError(this.interactor, this.exception, this.loginHandler);
                break;
            default:
                VideoChatInteractor$internalRegister$loginCompletionHandler$1.relayClientError(this.interactor, this.exception, this.loginHandler);
                break;
        }
    }
}
