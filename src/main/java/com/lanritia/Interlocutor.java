package com.lanritia;

/**
 * What is known about the partner of the current dialog: filled from BGD and from the partner's
 * dialog data (UDD), and cleared when a new dialog starts.
 */
public class Interlocutor {
    /** Gender from BGD: 1 male, 2 female. */
    public int sex = 1;
    /** The partner's block id from BGD, used to block or report them. */
    public String blockIdString;
    /** The partner's last dialog data (language, translation, profile). */
    public DialogData dialogData;

    private boolean reconnectionTrack = false;
    private String interlocutorPreviewFrame;

    /** The current tracks belong to a dialog resumed after a connection loss. */
    public boolean isReconnectionTrack() {
        return reconnectionTrack;
    }

    public boolean getReconnectionTrack() {
        return reconnectionTrack;
    }

    public void setReconnectionTrack(boolean value) {
        reconnectionTrack = value;
    }

    /** Base64 picture the partner sent as its preview, or null. */
    public String getInterlocutorPreviewFrame() {
        return interlocutorPreviewFrame;
    }

    public void setInterlocutorPreviewFrame(String value) {
        interlocutorPreviewFrame = value;
    }

    /** Forgets the previous partner. */
    public void reset() {
        sex = 1;
        blockIdString = null;
        dialogData = null;
        reconnectionTrack = false;
        interlocutorPreviewFrame = null;
    }
}
