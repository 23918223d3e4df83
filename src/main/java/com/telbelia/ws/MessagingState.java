package com.telbelia.ws;

/**
 * The state of the messaging socket and of the current dialog, shared by the socket workers, the
 * interactor and the stream manager. All of it is read and written on the UI thread, except the
 * reconnect flags that the socket workers set from their own threads.
 */
public class MessagingState {
    // region Connection to the lobby and the chat server
    /** The LOG message was answered by LGR, so the chat server accepts requests. */
    public boolean isConnectedToChatServer = false;
    /** The coded messaging socket is open and logged in; cleared on every disconnect. */
    public boolean isLoggedInWithBinaryProcess = false;
    /** A messaging socket connect is under way; a second reconnect request is ignored meanwhile. */
    public boolean isInReconnectingState = false;
    /** A lobby (register or login) request is under way. */
    public boolean isInReconnectingToLobbyState = false;
    /** The next disconnect is expected (social login error, logout) and must not reconnect. */
    public boolean isIgnoreReconnectAndWaitingForceReconnect = false;
    /** Another client took this account over (ICL/KCK); the next automatic lobby login is skipped. */
    public boolean requireIgnoreNextLoginToLobby = false;
    /** The lobby asked for a social login (or banned the IP); socket closes are not errors then. */
    public boolean ignoreError = false;
    /** After coming back online the UI waits for the next search before showing "connected". */
    public boolean isWaitingNXTFromOffline = false;
    // endregion

    // region Dialog
    /** The user pressed start and is searching or talking; false after stop. */
    public boolean isSearchState = false;
    /** A partner was found (BGD) and the dialog is not ended yet. */
    public boolean isDialogOpened = false;
    /** Pair id of the current dialog, -1 when there is none. */
    public long pairId = -1;
    /** Pair id of the first dialog with this partner; stays the same across reconnections. */
    public long originalPairId = -1;
    /** The new pair id given to a reconnected dialog until its remote SDP is applied, else -1. */
    public long pairIdDuringReconnect = -1;
    /** This side makes the offer. */
    public boolean isMaster = false;
    /** The server allows returning to this partner after a connection loss. */
    public boolean isCanReconnect = false;
    /** ICE candidates of this dialog are sent and received in batches. */
    public boolean iceBatchEnabled = false;
    /** SDP and ICE of this dialog are dictionary-compressed. */
    public boolean iceCompressionEnabled = false;
    /** Id of the observer (admin) peer named by the last OBS message. */
    public long adminId = -1;
    /** After a relogin, return to the last partner and abort if that is impossible. */
    public boolean isMaybeReconnectToInterlocutorAndAbort = false;

    /** The remote description (WRD) of the current dialog arrived. */
    public boolean WRD = false;
    private boolean maybeReconnectToInterlocutor = false;
    // endregion

    public boolean isWRD() {
        return WRD;
    }

    public void setWRD(boolean value) {
        WRD = value;
    }

    /** The socket was lost during a dialog that may be resumed with the same partner. */
    public boolean isMaybeReconnectToInterlocutor() {
        return maybeReconnectToInterlocutor;
    }

    public boolean getMaybeReconnectToInterlocutor() {
        return maybeReconnectToInterlocutor;
    }

    public void setMaybeReconnectToInterlocutor(boolean value) {
        maybeReconnectToInterlocutor = value;
    }

    /**
     * Forgets the dialog: used when the user logs out or the socket is given up.
     */
    public void resetDialog() {
        isSearchState = false;
        isDialogOpened = false;
        pairId = -1;
        originalPairId = -1;
        pairIdDuringReconnect = -1;
        isMaster = false;
        isCanReconnect = false;
        WRD = false;
        maybeReconnectToInterlocutor = false;
        isMaybeReconnectToInterlocutorAndAbort = false;
    }
}
