/*
 * Defers one of three actions inside a Runnable, using untyped fields whose real types depend on
 * classId: a login close reason, a register close relay, or an Uploader call. Because the fields
 * are Object, the casts in run() are the only type check. A mismatched classId therefore fails
 * with ClassCastException when the task runs, not when it is built.
 */
package com.lanritia;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public final class VideoChatLoginTask implements Runnable {
    public final Object interactor;
    public final Object loginHandler;
    public final int number;
    // 0: login handler, 1: register handler, otherwise: uploader task.
    public final int classId;
    public final Object text;

    /**
     * General constructor: the caller chooses classId and must supply interactor, loginHandler and
     * text of the types that classId's branch casts to.
     */
    public VideoChatLoginTask(int number, int classId, Object interactor, Object loginHandler, Object text) {
        this.classId = classId;
        this.interactor = interactor;
        this.loginHandler = loginHandler;
        this.number = number;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                final int i = this.number;
                final String s = (String) this.text;
                final VideoChatInteractor interactor = (VideoChatInteractor) this.interactor;
                final VideoChatInteractor.UserLoginHandler loginHandler = (VideoChatInteractor.UserLoginHandler) this.loginHandler;
                VideoChatInteractor$internalLogin$handler$1.handleCloseReason(interactor, i, s, loginHandler);
                break;
            case 1:
                int registerNumber = this.number;
                String registerText = (String) this.text;
                VideoChatInteractor internalRegister = (VideoChatInteractor) this.interactor;
                VideoChatInteractor.UserLoginHandler registerHandler = (VideoChatInteractor.UserLoginHandler) this.loginHandler;
                VideoChatInteractor$internalRegister$loginCompletionHandler$1.relayOkHttpClosed(internalRegister, registerNumber, registerText, registerHandler);
                break;
            default:
                // On this path the fields are reused: interactor holds the Uploader, loginHandler
                // the TransportContext and text a Runnable, while number is passed as is.
                Uploader.i((Uploader)this.interactor, (TransportContext)this.loginHandler, this.number, (Runnable)this.text);
                break;
        }
    }

    /**
     * Typed shortcut that always sets classId 1, selecting the register path.
     */
    public VideoChatLoginTask(VideoChatInteractor interactor, int number, String text, VideoChatInteractor.UserLoginHandler loginHandler) {
        this.classId = 1;
        this.interactor = interactor;
        this.number = number;
        this.text = text;
        this.loginHandler = loginHandler;
    }
}
