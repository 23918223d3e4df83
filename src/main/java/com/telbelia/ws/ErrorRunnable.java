/*
 * Runs one of two stored error callbacks on whatever thread executes it, chosen by the which code.
 * Code 0 passes a WebSocketException and its neovisionaries WebSocket to
 * MessagingWebSocketWorker$1; any other code passes a Throwable and an okhttp3 WebSocket to
 * OldMessagingWebSocketOkHttpWorker$1. The fields must hold the types that branch casts to.
 */
package com.telbelia.ws;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketException;

public final class ErrorRunnable implements Runnable {
    public final int which;
    public final java.lang.Object target;
    public final java.lang.Object socket;
    public final java.lang.Throwable error;

    public ErrorRunnable(java.lang.Object obj, java.lang.Object obj2, java.lang.Throwable th, int i) {
        this.which = i;
        this.target = obj;
        this.socket = obj2;
        this.error = th;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0:
                MessagingWebSocketWorker$1.lambda$onConnectError$2$MessagingWebSocketWorker$1((MessagingWebSocketWorker$1) this.target, (WebSocket) this.socket, (WebSocketException) this.error);
                return;
            default:
                OldMessagingWebSocketOkHttpWorker$1.lambda$onFailure$1$OldMessagingWebSocketOkHttpWorker$1((OldMessagingWebSocketOkHttpWorker$1) this.target, (okhttp3.WebSocket) this.socket, this.error);
                return;
        }
    }
}
