/*
 * Defines the callbacks for video chat socket events: dialog start and end, remote description and
 * ICE data, screenshot requests, online counts, aborted connections, login and admin stream
 * messages. Description, ICE and interlocutor message callbacks also carry a timestamp.
 * onEndDialog's flag tells whether the interlocutor ended it, and onEndGCDDialog names the room by
 * its id.
 */
package com.telbelia.ws;

public interface VideoChatMessageInterface {

    // region Ws incoming message block
    void onReported();

    void onBeginDialog(String string);

    void onEndDialog(boolean isInterlocutor);

    void onServerError(String strDescription);

    void onDescriptionReceived(String str, long timestamp);

    void onIceCandidateReceived(String str, long timestamp);

    void onNoFaceDataReceived(String faceDataStr);

    void onRequireScreenshotWithServerRequest(String text);

    void onRequireInterlocutorScreenshotWithServerRequest(String strDescription);

    void onInterlocutorMessage(String text, long timestamp);

    void onOnlineUsers(long onlineUsers);

    void onConnectionAborted();

    void onUpdateDataDialog(String responseString);

    void onConnectionAbortedFromOtherClient();

    void onAdminDescriptionReceived(String str, long timestamp);

    void onAdminIce(String str);
    //endregion

    void onLoginMessage();

    void onServerSocialLoginError();

    void onProcessData();

    void onConnected();

    void onStreamForAdminRequest(String request);

    void onEndGCDDialog(long roomId);

    void onMicrosoftToken(String strDecoded);
}
