/*
 * Exposes the interactor as a no-argument Function0 whose classId picks between calling onFinished
 * and calling RatingReviewHandler.onCompleteSession.
 */
package com.lanritia;

public final class VideoChatSupplier implements kotlin.jvm.functions.Function0 {
    // Selects which interactor callback invoke() forwards to.
    public final int classId;
    public final VideoChatInteractor interactor;

    public VideoChatSupplier(VideoChatInteractor interactor, int classId) {
        this.classId = classId;
        this.interactor = interactor;
    }

    @Override
    public final Object invoke() {
        Object obj;
        int classId = this.classId;
        switch (classId) {
            case 0:
                obj = VideoChatInteractor.onFinished(this.interactor);
                break;
            // Any classId other than 0 lands here, and Unit.INSTANCE is returned because
            // onCompleteSession's result is not used.
            default:
                RatingReviewHandler.onCompleteSession(this.interactor);
                obj = kotlin.Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
