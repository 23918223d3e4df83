/*
 * Runs one short-lived WebSocket exchange with the register server, either registering with "R" or
 * logging in with text the caller supplies. shared() builds the single instance, a static factory
 * and a first socket; connectWithUrl then replaces the socket with one for the given URL and
 * connects. After connecting, the client sends a plain "E" and uses the first binary reply as key
 * material for the inherited coders. It then sends its waiting text coded, and hands the next
 * decoded binary reply to the LoginCompletionHandler before disconnecting. The ignoreClose flag
 * keeps that planned disconnect from being reported as a close or a failure.
 */
package com.telbelia.ws;

import config.session.UrlConfig;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.utils.ErrorHelper;
import com.utils.URLUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class RegisterWebSocketWorker extends LobbyWithCoders {

    private static RegisterWebSocketWorker instance = null;

    private static WebSocket mWebSocketClientLogin;
    private static WebSocketFactory webSocketFactory;
    private LoginCompletionHandler completionHandler;
    private String waitingData;
    public static boolean isIgnoreClose(RegisterWebSocketWorker instance) {
        return instance.ignoreClose;
    }
    private boolean ignoreClose = false;

    public static String getWaitingData(RegisterWebSocketWorker instance) {
        return instance.waitingData;
    }

    public static void ignoreNextClose(RegisterWebSocketWorker instance) {
        instance.ignoreClose = true;
    }

    public static void sendTextVia(RegisterWebSocketWorker instance, String text) {
        instance.sendText(text);
    }

    public static WebSocket getSocket() {
        return mWebSocketClientLogin;
    }
    // region RC4 Coder for Socket
    private void sendText(String text) {
        // Bytes come from the platform default charset. The return of process is ignored and the
        // same array is sent as a binary frame. With no send coder, nothing is sent and the
        // handler gets a "Coder Error" exception instead.
        byte[] data = text.getBytes();
        if (this.sendCoder == null) {
            if (this.completionHandler != null) {
                this.completionHandler.onWebSocketClientError(new Exception("Coder Error"));
            }

            return;
        }
        this.sendCoder.process(data);
        mWebSocketClientLogin.sendBinary(data);
    }
    // endregion

    // region Connection layer
    public static String url = UrlConfig.registerWsUrl;


    /**
     * The first call creates the factory and a socket for the static url; later calls return the
     * same instance. connectWithUrl relies on webSocketFactory, so shared() must run before any
     * register or login call.
     */
    public static RegisterWebSocketWorker shared() {
        if (instance == null) {
            synchronized (RegisterWebSocketWorker.class) {
                if (instance == null) {
                    try {
                        webSocketFactory = new WebSocketFactory();
                        mWebSocketClientLogin = webSocketFactory.createSocket(url);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    instance = new RegisterWebSocketWorker();
                }
            }
        }

        return instance;
    }

    public void close() {
        mWebSocketClientLogin.disconnect();
    }

    public void registerWithUrl(String url, LoginCompletionHandler completionHandler) {
        connectWithUrl(url, "R", completionHandler);
    }

    /**
     * The lobby login: the same exchange as registering, with the coded login request ("L" and
     * its JSON) sent in place of "R".
     */
    public void loginWithUrl(String url, String loginData, LoginCompletionHandler completionHandler) {
        connectWithUrl(url, loginData, completionHandler);
    }

    /**
     * The url parameter shadows the static url field, so only the socket built here uses the
     * caller's address. SNI names are set on the factory before createSocket.
     */
    private void connectWithUrl(String url, String waitingData, final LoginCompletionHandler completionHandler) {
        UrlConfig.registerDomain(url);
        setSNIServersName(UrlConfig.getAllowedDomains());

        this.completionHandler = completionHandler;
        // Reset for each attempt, so a previous exchange that muted its own disconnect does not
        // silence this one.
        this.ignoreClose = false;
        this.waitingData = waitingData;
        try {
            mWebSocketClientLogin = webSocketFactory.createSocket(url);
            mWebSocketClientLogin.addHeader("User-Agent", URLUtils.buildSocketHeader(false));
            mWebSocketClientLogin.addListener(new WebSocketAdapter() {
                @Override
                public void onBinaryMessage(WebSocket websocket, byte[] binary) {
                    // The first binary reply after "E" is the key: initCoders builds the coders
                    // from it, then the waiting text goes out coded.
                    if (isKeyWaiting) {
                        initCoders(binary);
                        isKeyWaiting = false;
                        sendTextVia(RegisterWebSocketWorker.this, getWaitingData(RegisterWebSocketWorker.this));
                        return;
                    }
                    // A later frame is decoded in place by incomeCoder and read as UTF-8.
                    incomeCoder.process(binary);
                    String data;
                    try {
                        data = new String(binary, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        data = new String(binary);
                    }
                    // Set before the disconnect so onDisconnected stays silent after a successful
                    // reply; the handler gets the data before the socket closes.
                    ignoreNextClose(RegisterWebSocketWorker.this);
                    completionHandler.onWebSocketSuccess(data);
                    getSocket().disconnect();
                }

                @Override
                public void onConnectError(WebSocket websocket, WebSocketException exception) {
                    ErrorHelper.INSTANCE.recordException(new Exception(exception));
                    if (completionHandler != null) {
                        if (!isIgnoreClose(RegisterWebSocketWorker.this)) {
                            completionHandler.onWebSocketFailed(exception);
                        }
                    }
                }


                @Override
                public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
                    if (completionHandler != null) {
                        completionHandler.onWebSocketProcessing();
                        isKeyWaiting = true;
                        // This is the library's plain text send, not the coded private sendText,
                        // because no coders exist yet.
                        getSocket().sendText("E");
                    }
                }

                @Override
                public void onDisconnected(WebSocket websocket,
                                    WebSocketFrame serverCloseFrame,
                                    WebSocketFrame clientCloseFrame,
                                    boolean closedByServer) {

                    if (completionHandler != null) {
                        if (!isIgnoreClose(RegisterWebSocketWorker.this)) {
                            // Unexpected closes, including a server close before any reply, are
                            // recorded with both close frames.
                            String info = String.format("RegisterWSApi onDisconnected: serverCloseFrame:%s clientCloseFrame-%s closedByServer-%s", serverCloseFrame, clientCloseFrame, closedByServer);
                            ErrorHelper.INSTANCE.recordException(new Exception(info));
                            completionHandler.onWebSocketClosed(serverCloseFrame, clientCloseFrame,closedByServer);
                        }
                    }
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }
        mWebSocketClientLogin.connectAsynchronously();

    }

    public void setSNIServerName(String serverName) {
        webSocketFactory.setServerName(serverName);
    }

    public void setSNIServersName(String[] serverNames) {
        webSocketFactory.setServerNames(serverNames);
    }


    // endregion
}
