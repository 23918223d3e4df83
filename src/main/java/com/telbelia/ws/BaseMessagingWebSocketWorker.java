package com.telbelia.ws;

/**
 * The messaging socket as the interactor drives it; implemented over nv-websocket
 * (MessagingWebSocketWorker) and over OkHttp (OldMessagingWebSocketOkHttpWorker).
 */
public interface BaseMessagingWebSocketWorker {
    /** Shares the interactor's state, so both see the same reconnect flags. */
    void attachMessagingState(MessagingState messagingState);

    /** Receiver of the decoded server messages. */
    void setMessagingDelegate(VideoChatMessageInterface delegate);

    /** Opens the socket to the chat server address, or drops the open one so it reconnects. */
    void reconnectToUrl(String url);

    /** Codes and sends one message: a 3-letter header followed by JSON. */
    void sendText(String text);

    void setSNIServersName(String[] serverNames);

    void close();
}
