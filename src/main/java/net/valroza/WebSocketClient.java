/*
 * Builds one socket connection and a reconnect manager over the same options, then attaches close,
 * message, open and failure handlers to the connection.
 */
package net.valroza;

import java.net.URI;

/**
 * Основной класс WebSocket клиента
 */
public final class WebSocketClient {

    public final SocketConnection connection;
    public final ReconnectManager reconnector;
    /**
     * Field initializers run before the constructor body, so Subscriptions receives this while
     * connection and reconnector are still null.
     */
    public final Subscriptions handler = new Subscriptions(this);

    public WebSocketClient(URI serverUri, ClientConfig config) {
        connection = new SocketConnection(serverUri, config.options);

        ConnectionOptions options = config.options;

        reconnector = new ReconnectManager(connection, options);

        connection.closeHandler = new CloseSuspendLambda(1, null);
        connection.messageHandler = new MessageReceiver(this, null);
        connection.openListener = new ClientCallback(this, 0);
        connection.failureListener = new ClientFailureCallback(this, 0);
    }
}
