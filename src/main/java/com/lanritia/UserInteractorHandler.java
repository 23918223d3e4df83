/*
 * Declares the callbacks an implementer receives from a video chat session: dialog start and stop,
 * connection and reconnection state, media streams and video tracks, errors, language setup,
 * screenshot requests and on-screen prompts. Every method returns void, so an implementer can only
 * react through its own side effects, never by handing data back to the caller.
 */
package com.lanritia;

import android.graphics.Bitmap;

import app.models.AreYouThereModel;

import com.chat.api.domain.model.SocialSession;
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult;
import com.services.TranslationStateModel;

import org.webrtc.MediaStream;
import org.webrtc.VideoTrack;

public interface UserInteractorHandler {
    void onBeginDialog(boolean withDevice);
    void onShowReconnectionProgress(boolean visible, String message);
    void onStopFromInteractor(boolean fromLeft);
    void onConnected();
    void onSilenceConnected();
    void onPeerClose();
    void onError(String error);
    void onEnd();
    void onDataSDPReceived();
    void onAddScreenToReportPack();
    void onInterlocutorWithDevice(boolean withDevice);
    void onStreamAdded(MediaStream stream);
    /**
     * Delivers a local and a remote frame together with one hand landmark detection result in a
     * single call.
     */
    void onTest(Bitmap localBitmap, Bitmap remoteBitmap, HandLandmarkerResult handLandmarkerResult);
    void onInterlocutorMessage(String message);
    void onRemoveStream();
    void onVideoTrackAdded(VideoTrack videoTrack);
    void onSetupLang(TranslationStateModel data);
    void prepareInterlocutorScreenshotWithServerRequest(RequestedInterlocutorVideoFrameData frameData);
    void prepareScreenshotWithServerRequest(RequestedVideoFrameData frameData);
    void onLoading();
    void onSilentPrepareReconnect();
    void onOnline(long duration);
    void onSocialError();
    void showAreYouThereDialog(AreYouThereModel areYouThereData);
    void showCompleteProfileIfNeed(SocialSession socialSession);
}
