package com.telbelia.ws;

import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import okhttp3.Response;

/**
 * Outcome of one lobby request (register or login) over the register socket. The nv-websocket
 * worker reports through the first three failure methods, the OkHttp worker through the two
 * OkHttp ones; both report progress and the decoded reply the same way.
 */
public interface LoginCompletionHandler {
    /** A local error, such as a frame to send before the key arrived. */
    void onWebSocketClientError(Exception exception);

    /** The socket closed before a reply came; the frame order is server frame, client frame. */
    void onWebSocketClosed(WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer);

    /** The connection could not be made. */
    void onWebSocketFailed(WebSocketException exception);

    void onWebSocketOkHttpClosed(int code, String reason);

    void onWebSocketOkHttpFailed(Throwable t, Response response);

    /** The socket is open and the key is being awaited. */
    void onWebSocketProcessing();

    /** The decoded JSON reply of the lobby. */
    void onWebSocketSuccess(String data);
}
