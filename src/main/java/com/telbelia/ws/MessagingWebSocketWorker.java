/*
 * Keeps one process-wide WebSocket link to a messaging server, seeds per-session coders from the
 * server's first binary frame, and routes every later frame to a VideoChatMessageInterface by its
 * three-letter header. The flow is: reconnectToUrl opens the socket, onConnected sends NCR{}, the
 * first binary reply builds the coders and signals onConnected, and after that each frame passes
 * through incomeCoder and the dispatcher in notifyBinary. Outgoing text goes through sendCoder in
 * sendText. Flags in the shared MessagingState keep reconnects from overlapping and decide whether
 * a dropped link is reported. Most callbacks move to the UI thread through ThreadUtils before they
 * touch state or the delegate.
 */
package com.telbelia.ws;

import com.google.gson.Gson;
import com.lanritia.TurnCredentials;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.utils.ErrorHelper;
import com.utils.ThreadUtils;
import com.utils.URLUtils;
import com.utils.WebRTCSignalingConfiguration;

import config.session.UrlConfig;

import logging.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingWebSocketWorker extends MessagingWithCoders implements BaseMessagingWebSocketWorker {
    /**
     * Static, so the one socket is held at class level; it is set when a connection is created and
     * nulled in onDisconnected, and a non-null value stops reconnectToUrl from opening a fresh
     * connection.
     */
    private static WebSocket mWebSocketClientMessaging;
    final private String TAG = "MessagingWSApi";
    private static WebSocketFactory webSocketFactory;
    private static MessagingWebSocketWorker instance;
    private VideoChatMessageInterface messageInterface;
    /**
     * Timer for the GTC refresh request; it is replaced rather than reused whenever credentials
     * arrive, because a cancelled Timer cannot schedule again.
     */
    private Timer gtcTimer = new Timer();

    /**
     * Lazily builds the single instance with double-checked locking; the WebSocketFactory is
     * created in the same step, so shared() must run before setSNIServersName or reconnectToUrl,
     * which both use that factory.
     */
    public static MessagingWebSocketWorker shared() {
        if (instance == null) {
            synchronized (MessagingWebSocketWorker.class) {
                if (instance == null) {
                    webSocketFactory = new WebSocketFactory();
                    instance = new MessagingWebSocketWorker();
                }
            }
        }
        return instance;
    }

    @Override
    public void attachMessagingState(MessagingState messagingState) {
        this.messagingState = messagingState;
    }

    @Override
    public void close() {
        // Only asks the library to disconnect; the socket reference and the state flags are reset
        // later in onDisconnected.
        if (mWebSocketClientMessaging != null) {
            mWebSocketClientMessaging.disconnect();
        }
    }

    @Override
    public void reconnectToUrl(String url) {
        // The target is registered and the full allowed-domain list is pushed as SNI names before
        // any early return, so the factory is updated even when no connection is started.
        UrlConfig.registerDomain(url);
        setSNIServersName(UrlConfig.getAllowedDomains());
        Logger.tree.setTag(TAG);
        Logger.tree.info("reconnectToUrl");
        // Blocks overlapping attempts; the flag stays true until onDisconnected,
        // handleConnectError, the IOException branch, ignoreReconnect or an incoming frame clears
        // it.
        if (messagingState.isInReconnectingState) {
            return;
        }
        messagingState.isInReconnectingState = true;

        Logger.tree.setTag(TAG);
        Logger.tree.info("reconnectToUrl start");
        // With a live socket this call only disconnects and returns with the flag still set;
        // onDisconnected clears both, so a new connection needs a later call.
        if (mWebSocketClientMessaging != null) {
            mWebSocketClientMessaging.disconnect();
            return;
        }

        Logger.tree.setTag(TAG);
        Logger.tree.info("reconnectToUrl start processData");
        // The delegate must be set through setMessagingDelegate before this point, since it is
        // called here without a null check.
        messageInterface.onProcessData();

        // Connect timeout of 5000 ms, that is 5 seconds.
        webSocketFactory.setConnectionTimeout(5000);
        try {
            if (mWebSocketClientMessaging != null) {
                mWebSocketClientMessaging.clearListeners();
                mWebSocketClientMessaging = null;
            }

            // createSocket can throw the IOException caught below; the listener is added before
            // connectAsynchronously so it is in place for the first event.
            mWebSocketClientMessaging = webSocketFactory.createSocket(url);
            mWebSocketClientMessaging.addHeader("User-Agent", URLUtils.buildSocketHeader(false));
            mWebSocketClientMessaging.addListener(new WebSocketAdapter() {
                @Override
                public void onBinaryMessage(WebSocket websocket, final byte[] binary) {
                    // The first binary frame after connecting carries the key material for the coders
                    if (MessagingWebSocketWorker.this.isKeyWaiting) {
                        // Cleared before initCoders so that every following frame of the session
                        // goes to processBinary.
                        isKeyWaiting = false;
                        initCoders(binary);
                        // The delegate learns of the connection only now, once both coders exist,
                        // not in onConnected.
                        ThreadUtils.runOnUiThread(this::notifyConnected);
                    } else {
                        processBinary(binary);
                    }
                }

                @Override
                public void onDisconnected(final WebSocket websocket, final WebSocketFrame serverCloseFrame, final WebSocketFrame clientCloseFrame, final boolean closedByServer) {
                    // State is reset on the UI thread; the ignore flag, set by ignoreReconnect
                    // after LGR result 5 or 7, suppresses onConnectionAborted for this one drop
                    // and is then cleared.
                    ThreadUtils.runOnUiThread(() -> {
                        Logger.tree.setTag(TAG);
                        Logger.tree.warn("Connection onDisconnected to " + websocket.getURI());

                        ErrorHelper.INSTANCE.recordException(new Exception(String.format("MessagingWSApi onDisconnected: serverCloseFrame:%s clientCloseFrame-%s closedByServer-%s", serverCloseFrame, clientCloseFrame, closedByServer)));
                        messagingState.isLoggedInWithBinaryProcess = false;
                        messagingState.isInReconnectingToLobbyState = false;
                        // Clearing the reference lets the next reconnectToUrl build a fresh socket
                        // instead of only disconnecting.
                        mWebSocketClientMessaging = null;
                        messagingState.isInReconnectingState = false;
                        if (!messagingState.isIgnoreReconnectAndWaitingForceReconnect) {
                            messageInterface.onConnectionAborted();
                        }
                        messagingState.isIgnoreReconnectAndWaitingForceReconnect = false;
                    });
                }

                @Override
                public void onConnected(final WebSocket websocket, final Map<String, List<String>> headers) {
                    Logger.tree.setTag(TAG);
                    Logger.tree.info("WebSocket onConnected");
                    messagingState.isInReconnectingToLobbyState = false;
                    // Re-armed on each connect so that the first binary frame of the new session
                    // reseeds the coders.
                    isKeyWaiting = true;
                    // NCR{} goes out as a plain text frame, not through sendText, because no
                    // coders have been seeded for this session yet.
                    mWebSocketClientMessaging.sendText("NCR{}");
                }

                private void notifyConnected() {
                    messageInterface.onConnected();
                }

                @Override
                public void onConnectError(final WebSocket websocket, final WebSocketException exception) {
                    ThreadUtils.runOnUiThread(() -> this.handleConnectError(websocket, exception));
                }

                private void handleConnectError(final WebSocket websocket, final WebSocketException exception) {
                    Logger.tree.setTag(TAG);
                    Logger.tree.warn("Connection onConnectError to " + websocket.getURI());
                    // Mirrors onDisconnected: the flags are cleared, and the ignore flag decides
                    // whether onConnectionAborted fires.
                    messagingState.isInReconnectingState = false;
                    messagingState.isInReconnectingToLobbyState = false;
                    ErrorHelper.INSTANCE.recordException(new Exception(exception));
                    if (!messagingState.isIgnoreReconnectAndWaitingForceReconnect) {
                        messageInterface.onConnectionAborted();
                    }
                    messagingState.isIgnoreReconnectAndWaitingForceReconnect = false;
                    messagingState.isLoggedInWithBinaryProcess = false;
                }
            });
            mWebSocketClientMessaging.connectAsynchronously();
        } catch (IOException e) {
            // Clearing the flag here lets a later call try again after socket creation has failed.
            messagingState.isInReconnectingState = false;
            Logger.tree.setTag(TAG);
            Logger.tree.error(e, "reconnectToUrl error");
        }
    }

    @Override
    public void sendText(String text) {
        // Sends nothing while disconnected, and reports a coder error while sendCoder is still
        // null, which holds until the first key frame has been processed.
        if (mWebSocketClientMessaging == null) {
            Logger.tree.setTag(TAG);
            Logger.tree.notice("socket is null");
            return;
        }
        if (sendCoder == null) {
            if (messageInterface != null) {
                messageInterface.onServerError("Coder error - " + 1);
            }
            return;
        }
        Logger.tree.setTag("SocketWorker");
        Logger.tree.info("send >>> " + text);
        final byte[] textBytes = text.getBytes();
        // The return value of process is not used, so the same array, after process has run on it,
        // is what goes out as the binary frame.
        sendCoder.process(textBytes);
        mWebSocketClientMessaging.sendBinary(textBytes);
    }

    private void processBinary(byte[] buffer) {
        // Any incoming frame shows the link is alive, so the lobby-reconnect flag is cleared at
        // once on the socket thread; decoding waits for the UI thread.
        messagingState.isInReconnectingToLobbyState = false;
        ThreadUtils.runOnUiThread(() -> notifyBinary(buffer));
    }

    /**
     * Marks the next drop as expected, so the following onDisconnected or handleConnectError skips
     * onConnectionAborted.
     */
    private void ignoreReconnect() {
        messagingState.isInReconnectingState = false;
        messagingState.isIgnoreReconnectAndWaitingForceReconnect = true;
    }

    private void notifyBinary(byte[] buffer) {
        messagingState.isInReconnectingState = false;
        // The buffer goes through incomeCoder before it is read as UTF-8 text.
        incomeCoder.process(buffer);
        String received;
        try {
            received = new String(buffer, "UTF-8");
        } catch (UnsupportedEncodingException ignore) {
            received = new String(buffer);
        }

        Logger.tree.setTag("SocketWorker");
        Logger.tree.info("in <<< " + received);

        try {
            // A frame is a three-character header followed by a JSON object: PUS{"Online":5} gives
            // header PUS and data {"Online":5}, which calls onOnlineUsers(5). A frame shorter than
            // three characters throws here and ends in onServerError("m3").
            String headers = received.substring(0, 3);
            String data = received.substring(3);

            JSONObject _dataPackage = null;
            try {
                // A JSON error only writes a log entry; with a null package none of the handlers
                // below runs.
                _dataPackage = new JSONObject(data);
            } catch (JSONException ignore) {
                Logger.tree.setTag(TAG);
                Logger.tree.error(ignore, "processBinary parse error");
            }

            // Headers are tested one after another rather than as else-if, but each equals a fixed
            // code, so at most one branch matches; several handlers pass on the raw JSON text
            // instead of the parsed object.
            if (_dataPackage != null) {

                if (headers.equals("BGD")) {
                    messageInterface.onBeginDialog(data);
                }
                if (headers.equals("LGR")) {
                    Logger.tree.setTag(TAG);
                    Logger.tree.info("LGR processData");
                    // Without a Result field no login outcome is signalled at all.
                    if (_dataPackage.has("Result")) {
                        int result = _dataPackage.getInt("Result");
                        // Any positive result is recorded, but only 4, 5 and 7 stop the flow;
                        // result 2, for example, is recorded and then still reaches
                        // onLoginMessage.
                        if (result > 0) {
                            ErrorHelper.INSTANCE.recordException(new Exception("LGR with result:" + result));
                        }
                        Logger.tree.setTag(TAG);
                        Logger.tree.info("LGR processData =" + result);
                        // Result 4 counts as a server error only while a socket exists; with the
                        // socket already gone it falls through to the success path.
                        if (result == 4 && mWebSocketClientMessaging != null) {
                            messageInterface.onServerError(String.valueOf(result));
                            ErrorHelper.INSTANCE.recordException(new Exception("LGR with result:" + result));
                            return;
                        }
                        if (result == 7) {
                            // Results 7 and 5 are handled the same way: the coming drop is marked
                            // as expected, so no abort is reported on top of the social login
                            // error.
                            ignoreReconnect();
                            messageInterface.onServerSocialLoginError();
                            ErrorHelper.INSTANCE.recordException(new Exception("LGR with result:" + result));
                            return;
                        }
                        if (result == 5) {
                            ignoreReconnect();
                            messageInterface.onServerSocialLoginError();
                            ErrorHelper.INSTANCE.recordException(new Exception("LGR with result:" + result));
                            return;
                        }
                        Logger.tree.setTag(TAG);
                        Logger.tree.info("login success !");
                        messageInterface.onLoginMessage();
                    }
                }
                if (headers.equals("TUC")) {
                    try {
                        // Credentials are parsed from the raw data; any failure, including a
                        // missing field, is logged at info level and leaves the timer unchanged.
                        TurnCredentials credentials = new Gson().fromJson(data, TurnCredentials.class);
                        WebRTCSignalingConfiguration.INSTANCE.setupCredentials(credentials.getUser(), credentials.getPassword());
                        startRefreshCredentialsTimer();
                    } catch (Exception ignore) {
                        Logger.tree.setTag(TAG);
                        Logger.tree.info(ignore.toString());
                    }
                }
                if (headers.equals("PUS")) {
                    // getInt throws if Online is missing, and the outer catch turns that into
                    // onServerError("m3"); the same holds for the required fields of CHT, STT,
                    // ICE, WRD, OBS, KCK aside, and of CGD when Impossible is true.
                    int online = _dataPackage.getInt("Online");
                    messageInterface.onOnlineUsers(online);
                }
                if (headers.equals("CHT")) {
                    String text = _dataPackage.getString("Text");
                    long pairId = _dataPackage.getLong("PairId");
                    messageInterface.onInterlocutorMessage(text, pairId);
                }
                if (headers.equals("STT")) {
                    String token = _dataPackage.getString("Token");
                    messageInterface.onMicrosoftToken(token);
                }
                if (headers.equals("REN")) {
                    messageInterface.onReported();
                }

                if (headers.equals("GEP")) {
                    messageInterface.onRequireScreenshotWithServerRequest(data);
                }
                if (headers.equals("GPP")) {
                    messageInterface.onRequireInterlocutorScreenshotWithServerRequest(data);
                }
                if (headers.equals("END")) {
                    boolean doContinue = false;
                    // Continue defaults to false when absent.
                    if (_dataPackage.has("Continue")) {
                        doContinue = _dataPackage.getBoolean("Continue");
                    }
                    messageInterface.onEndDialog(doContinue);
                }
                if (headers.equals("CGD")) {
                    // Only an explicit Impossible of true ends the dialog; otherwise a CGD frame
                    // is ignored.
                    if (_dataPackage.has("Impossible") && _dataPackage.getBoolean("Impossible")) {
                        long pairId = _dataPackage.getLong("PairId");
                        messageInterface.onEndGCDDialog(pairId);
                    }
                }
                if (headers.equals("ICE")) {
                    long pairId = _dataPackage.getLong("PairId");
                    messageInterface.onIceCandidateReceived(data, pairId);
                }
                if (headers.equals("UDD")) {
                    if (_dataPackage.has("Data")) {
                        messageInterface.onUpdateDataDialog(data);
                    }
                }
                if (headers.equals("WRD")) {
                    long pairId = _dataPackage.getLong("PairId");
                    messageInterface.onDescriptionReceived(data, pairId);
                }

                if (headers.equals("OBS")) {
                    Logger.tree.setTag(TAG);
                    Logger.tree.info("OBS running");
                    // The id from OBS is kept in MessagingState so that later OWD frames, from
                    // which no id is read here, can pass it to the delegate; an OWD that arrives
                    // before any OBS uses whatever adminId already holds.
                    long pairId = _dataPackage.getLong("Id");
                    messagingState.adminId = pairId;
                    messageInterface.onStreamForAdminRequest(data);
                }

                if (headers.equals("OWD")) {
                    Logger.tree.setTag(TAG);
                    Logger.tree.info("OWD running");
                    messageInterface.onAdminDescriptionReceived(data, messagingState.adminId);
                }

                if (headers.equals("OIC")) {
                    Logger.tree.setTag(TAG);
                    Logger.tree.info("OIC running");
                    messageInterface.onAdminIce(data);
                }
                if (headers.equals("ICL")) {
                    messageInterface.onConnectionAbortedFromOtherClient();
                }
                if (headers.equals("NTF")) {
                    //no face in video stream
                    messageInterface.onNoFaceDataReceived(data);
                }
                if (headers.equals("KCK")) {
                    try {
                        // Reason 0 maps to another client taking over, 1 to a social login error,
                        // and any other number does nothing; a missing or non-integer Reason lands
                        // in the catch and reports a plain abort.
                        int reason = _dataPackage.getInt("Reason");
                        if (reason == 0) {
                            messageInterface.onConnectionAbortedFromOtherClient();
                        } else if (reason == 1) {
                            messageInterface.onServerSocialLoginError();
                        }
                    } catch (Exception e) {
                        messageInterface.onConnectionAborted();
                    }
                }
            }
        } catch (Exception e) {
            messageInterface.onServerError("m3");
            Logger.tree.setTag(TAG);
            Logger.tree.error(e, "processBinary");
        }
    }

    @Override
    public void setMessagingDelegate(VideoChatMessageInterface interactor) {
        this.messageInterface = interactor;
    }

    @Override
    public void setSNIServersName(String[] serverNames) {
        // Reads the static factory, so shared() must have run first or this throws a
        // NullPointerException.
        webSocketFactory.setServerNames(serverNames);
    }

    private void startRefreshCredentialsTimer() {
        Logger.tree.setTag(TAG);
        Logger.tree.debug("startRefreshCredentialsTimer");
        // Cancel and purge drop any pending refresh, so one GTC request at most is scheduled; a
        // new Timer is needed because a cancelled one rejects schedule calls.
        gtcTimer.cancel();
        gtcTimer.purge();
        gtcTimer = new Timer();
        // A single run after 3000 * 1000 ms, that is 3,000,000 ms or 50 minutes; it does not
        // repeat, so another refresh happens only when the next TUC reply restarts the timer.
        gtcTimer.schedule( new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(MessagingWebSocketWorker.this::sendGtc);
            }
        }, 3000 * 1000);
    }

    private void sendGtc() {
        // Goes through sendText, so it is dropped when there is no socket and reported as a coder
        // error when there is no sendCoder.
        sendText("GTC{}");
    }
}
