/*
 * Wraps the interactor in one Function1 whose classId, fixed at construction, decides which
 * handler receives the argument to invoke() and how that argument is cast. Cases 0 to 4 return the
 * interactor method's own result, while case 5, case 6 and the default return Unit.INSTANCE after
 * the call.
 */
package com.lanritia;

import android.graphics.Bitmap;

import com.chat.api.domain.model.results.NetworkError;

public final class VideoChatInteractorDispatcher implements kotlin.jvm.functions.Function1 {
    // Selects which interactor callback invoke() forwards to.
    public final int classId;
    public final VideoChatInteractor interactor;

    public VideoChatInteractorDispatcher(VideoChatInteractor interactor, int classId) {
        this.classId = classId;
        this.interactor = interactor;
    }

    @Override
    public final Object invoke(Object arg) {
        Object obj;
        // An argument of the wrong type for the chosen classId fails with ClassCastException at
        // the cast, before any handler runs. For example, classId 1 given a String throws.
        switch (this.classId) {
            case 0:
                NetworkError networkError = (NetworkError)arg;
                obj = VideoChatInteractor.onNetworkError(this.interactor, networkError);
                return obj;
            case 1:
                obj = VideoChatInteractor.onBitmapCaptured((Bitmap)arg, this.interactor);
                return obj;
            case 2:
                obj = VideoChatInteractor.onStringReceived(this.interactor, (String)arg);
                return obj;
            case 3:
                obj = VideoChatInteractor.onRequestError(this.interactor, (NetworkError)arg);
                return obj;
            case 4:
                obj = VideoChatInteractor.onBitmapPrepared((Bitmap)arg, this.interactor);
                return obj;
            case 5:
                NetworkError completeSessionError = (NetworkError)arg;
                RatingReviewHandler.onCompleteSessionError(this.interactor, completeSessionError);
                return kotlin.Unit.INSTANCE;
            case 6:
                VideoChatHandler.postNoFaceFrameToUi(this.interactor, (Bitmap)arg);
                return kotlin.Unit.INSTANCE;
            // Every classId outside 0 to 6, such as 7 or -1, lands here and treats the argument as
            // a String.
            default:
                VideoChatHandler.sendOwd(this.interactor, (String)arg);
                return kotlin.Unit.INSTANCE;
        }
    }
}
