/*
 * Posts a Throwable together with the interactor and a handler as a Runnable. When it runs, the
 * failure goes to the login handler if classId is 0 and to the register relay otherwise.
 */
package com.lanritia;

public final class VideoChatThrowableTask implements Runnable {
    // 0: login handler, otherwise: register handler.
    public final int classId;
    public final VideoChatInteractor.UserLoginHandler loginHandler;
    public final VideoChatInteractor interactor;
    public final Throwable throwable;

    /**
     * Stores references only: nothing is dispatched until run() is invoked, and each call to run()
     * repeats the dispatch.
     */
    public VideoChatThrowableTask(VideoChatInteractor interactor, Throwable throwable, VideoChatInteractor.UserLoginHandler handler, int classId) {
        this.classId = classId;
        this.interactor = interactor;
        this.throwable = throwable;
        this.loginHandler = handler;
    }

    @Override
    public final void run() {
        int classId = this.classId;
        switch (classId) {
            case 0:
                VideoChatInteractor$internalLogin$handler$1.handleFailure(this.interactor, this.throwable, this.loginHandler);
                break;
            default:
                VideoChatInteractor$internalRegister$loginCompletionHandler$1.relayOkHttpFailed(this.interactor, this.throwable, this.loginHandler);
                break;
        }
    }
}
