/*
 * Keeps one coded messaging WebSocket open and turns its frames into calls on a
 * VideoChatMessageInterface delegate. reconnectToUrl closes any previous socket and opens a new
 * one. On open the client sends "NCR{}" as plain text, and the first binary reply keys the
 * inherited coders and reports onConnected. Every later binary frame is decoded on the UI thread
 * and dispatched by its three-letter command, while sendText codes outgoing text and writes it as
 * a binary frame. The socket is static, and the reconnect and ignore flags live in the attached
 * MessagingState, so attachMessagingState and setMessagingDelegate must be called before
 * reconnectToUrl.
 */
package com.telbelia.ws;

import com.google.gson.Gson;
import com.lanritia.TurnCredentials;
import com.utils.ErrorHelper;
import com.utils.ThreadUtils;
import com.utils.URLUtils;
import com.utils.WebRTCSignalingConfiguration;

import config.session.UrlConfig;

import logging.Logger;
import logging.Loggers;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class OldMessagingWebSocketOkHttpWorker extends MessagingWithCoders
    implements BaseMessagingWebSocketWorker {

  /**
   * Base client; each reconnect derives a configured client from it with newBuilder, which in
   * OkHttp shares this client's connection pool and dispatcher.
   */
  private final static OkHttpClient mWebSocketClientMessaging = new OkHttpClient();
  private final String TAG = "MessagingWSApi";
  /**
   * The current socket, replaced by every reconnectToUrl call and used by sendText and close.
   */
  private static WebSocket webSocket;
  private static OldMessagingWebSocketOkHttpWorker instance;
  /**
   * Set when reconnectToUrl starts closing the previous socket; onClosed consumes it once.
   */
  private boolean ignoreClose = false;
  /**
   * Replaced on every TUC message, because a cancelled java.util.Timer cannot schedule new tasks.
   */
  private Timer gtcTimer = new Timer();
  private VideoChatMessageInterface messageInterface;

  public OldMessagingWebSocketOkHttpWorker() {
  }

  public static OldMessagingWebSocketOkHttpWorker shared() {
    if (instance == null) {
      synchronized (OldMessagingWebSocketOkHttpWorker.class) {
        if (instance == null) {
          instance = new OldMessagingWebSocketOkHttpWorker();
        }
      }
    }

    return instance;
  }

  @Override
  public void setSNIServersName(String[] severs) {}

  /**
   * Cancelling first drops any pending refresh, so only one GTC request is ever pending. The task
   * runs once after 50 * 60 * 1000 = 3,000,000 ms (50 minutes) and does not repeat; the next TUC
   * reply schedules the next one.
   */
  private void startRefreshCredentialsTimer() {
    gtcTimer.cancel();
    gtcTimer.purge();
    gtcTimer = new Timer();
    gtcTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // The send is posted to the UI thread, the same thread that handles incoming frames.
        ThreadUtils.runOnUiThread(this::sendKeepAlive);
      }

      private void sendKeepAlive() {
        sendText("GTC{}");
      }
    }, 50L * 60L * 1000L);
  }

  @Override
  public void attachMessagingState(MessagingState state) {
    messagingState = state;
  }

  @Override
  public void close() {
    if (webSocket != null) {
      // No ignoreClose is set here, so the resulting onClosed reports an abort unless the
      // force-reconnect flag is set.
      webSocket.close(1000, "");
    }
  }

  private final class WebSocketListenerMessaging extends WebSocketListener {

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
      final String log = "WebSocket onConnected";
      Logger logger = Loggers.logger;
      logger.setTag(TAG);
      logger.debug(log);
      // Marks the next binary frame as the coder key rather than a message.
      isKeyWaiting = Boolean.TRUE;
      messagingState.isInReconnectingState = false;
      messagingState.isInReconnectingToLobbyState = false;
      // Written directly as text because the coders have no key yet; sendText would refuse while
      // sendCoder is null.
      webSocket.send("NCR{}");
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
      byte[] data;
      super.onMessage(webSocket, bytes);
      messagingState.isInReconnectingState = false;
      messagingState.isInReconnectingToLobbyState = false;
      data = bytes.toByteArray();
      // The first binary frame after opening carries the key for the coders
      if (isKeyWaiting) {
        isKeyWaiting = Boolean.FALSE;
        // Coders are set up before onConnected is posted, so the delegate can send at once.
        initCoders(data);
        ThreadUtils.runOnUiThread(() -> messageInterface.onConnected());
      } else {
        processBinary(data);
      }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
      // Handling moves to the UI thread so the flags and the delegate are touched on the same
      // thread as message processing.
      ThreadUtils.runOnUiThread(() -> onFailureOnUi(webSocket, t));
    }


    private void onFailureOnUi(WebSocket webSocket, Throwable t) {
      messagingState.isInReconnectingState = false;
      messagingState.isInReconnectingToLobbyState = false;
      final String log = "Connection onConnectError to " + webSocket.request().url();
      Logger logger = Loggers.logger;
      logger.setTag(TAG);
      logger.warning(log);
      ErrorHelper.INSTANCE.recordException(new Exception(t));
      // A flag set by ignoreReconnect suppresses exactly one abort report, and it is cleared just
      // after.
      if (!messagingState.isIgnoreReconnectAndWaitingForceReconnect) {
        messageInterface.onConnectionAborted();
      }
      messagingState.isIgnoreReconnectAndWaitingForceReconnect = false;
      messagingState.isLoggedInWithBinaryProcess = false;
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
      messagingState.isInReconnectingState = false;
      messagingState.isInReconnectingToLobbyState = false;
      super.onClosing(webSocket, code, reason);
      // Answers the peer's close with code 1000 to finish the close handshake, after which
      // onClosed follows.
      webSocket.close(1000, null);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
      ThreadUtils.runOnUiThread(() -> {
        messagingState.isInReconnectingState = false;
        messagingState.isInReconnectingToLobbyState = false;
        // reconnectToUrl sets ignoreClose when it starts closing the old socket. That socket's
        // closure is swallowed once instead of being reported as an abort.
        if (ignoreClose) {
          ignoreClose = false;
          return;
        }
        final String log = "Connection onDisconnected to " + webSocket.request().url();
        Logger logger = Loggers.logger;
        logger.setTag(TAG);
        logger.warning(log);
        ErrorHelper.INSTANCE.recordException(new Exception(
            "MessagingWSOkHttpApi onDisconnected: code:" + code + " reason-" + reason));
        messagingState.isLoggedInWithBinaryProcess = false;
        if (!messagingState.isIgnoreReconnectAndWaitingForceReconnect) {
          messageInterface.onConnectionAborted();
        }
        messagingState.isIgnoreReconnectAndWaitingForceReconnect = false;
        ignoreClose = false;
      });
    }
  }

  @Override
  public void setMessagingDelegate(VideoChatMessageInterface delegate) {this.messageInterface = delegate;}

  @Override
  public void reconnectToUrl(String url) {
    UrlConfig.registerDomain(url);
    setSNIServersName(UrlConfig.getAllowedDomains());
    Logger logger = Loggers.logger;
    logger.setTag(TAG);
    logger.debug("reconnectToUrl");
    // A call made while an attempt is pending returns early. onOpen, incoming frames, failure and
    // closing clear the flag.
    if (messagingState.isInReconnectingState) {
      return;
    }
    messagingState.isInReconnectingState = true;
    logger.setTag(TAG);
    logger.debug("reconnectToUrl start");
    if (webSocket != null) {
      // OkHttp's close returns true only if this call started the close, so a socket that was
      // already closing or failed leaves ignoreClose false and its closure is still reported.
      ignoreClose = webSocket.close(1000, "WEBSOCKET_NORMAL_CLOSE");
    }
    logger.setTag(TAG);
    logger.debug("reconnectToUrl start processData");
    messageInterface.onProcessData();
    Request request = new Request.Builder().url(url).build();
    // Connect and write time out after 10 seconds, and reads after 30 seconds.
    OkHttpClient mapOkHttpClient = mWebSocketClientMessaging.newBuilder()
        .addInterceptor(new UserAgentInterceptor(URLUtils.buildSocketHeader(true))).connectTimeout(10L, TimeUnit.SECONDS)
        .writeTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).dns(new OkHttpDns(false)).build();
    webSocket =
        mapOkHttpClient.newWebSocket(request, new OldMessagingWebSocketOkHttpWorker.WebSocketListenerMessaging());
  }

  /**
   * The next failure or closure then skips onConnectionAborted, once.
   */
  private void ignoreReconnect() {messagingState.isInReconnectingState = false;
    messagingState.isInReconnectingToLobbyState = false;
    messagingState.isIgnoreReconnectAndWaitingForceReconnect = true;
  }

  private void processBinary(byte[] data) {ThreadUtils.runOnUiThread(() -> processBinaryOnUi(data));}

  private void processBinaryOnUi(byte[] data) {
    messagingState.isInReconnectingState = false;
    // The string is built from the same array after incomeCoder.process runs on it, so the
    // decoding works in place.
    incomeCoder.process(data);
    String str;
    try {
      str = new String(data, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      str = new String(data);
    }
    JSONObject dict = null;
    Logger logger = Loggers.logger;
    logger.setTag("SocketOkHttpWorker");
    logger.debug("in <<< " + str);
    try {
      // A message is a three-letter command followed by its JSON payload
      final String cmdStr = str.substring(0, 3);
      final String jsonStr = str.substring(3);
      try {
        // Invalid JSON leaves dict null, so nothing is dispatched and no error is reported.
        dict = new JSONObject(jsonStr);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      if (dict != null) {
        if (cmdStr.equals("BGD")) {
          messageInterface.onBeginDialog(jsonStr);
        }
        if (cmdStr.equals("LGR")) {
          Logger loggerLgr = Loggers.logger;
          loggerLgr.setTag(TAG);
          loggerLgr.debug("LGR processData");
          if (dict.has("Result")) {
            // A Result of 0 reaches the login success below. Any positive Result is recorded
            // first, but only 4, 5 and 7 stop there; for example, 2 is recorded and still calls
            // onLoginMessage. An LGR without Result calls nothing.
            int result = dict.getInt("Result");
            if (result > 0) {
              ErrorHelper.INSTANCE.recordException(new Exception("LGR with result:" + result));
            }
            loggerLgr.setTag(TAG);
            loggerLgr.debug("LGR processData =" + result);
            if (result == 4 && mWebSocketClientMessaging != null) {
              messageInterface.onServerError(String.valueOf(result));
              ErrorHelper.INSTANCE.recordException(new Exception("LGR with result:" + result));
              return;
            }
            if (result == 7) {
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

            loggerLgr.setTag(TAG);
            loggerLgr.debug("Login success !");
            messageInterface.onLoginMessage();
          }
        }
        if (cmdStr.equals("TUC")) {
          try {
            // Parse or setup errors are only logged, and no refresh timer is started.
            TurnCredentials credentials = new Gson().fromJson(jsonStr, TurnCredentials.class);
            WebRTCSignalingConfiguration.INSTANCE.setupCredentials(credentials.getUser(), credentials.getPassword());
            startRefreshCredentialsTimer();
          } catch (Exception e) {
            Logger loggerTuc = Loggers.logger;
            loggerTuc.setTag(TAG);
            loggerTuc.debug(e.toString());
          }
        }
        // A missing key makes getInt or getString throw, and the outer catch reports "m3". The
        // same holds for CHT, STT, ICE, WRD and OBS.
        if (cmdStr.equals("PUS")) {messageInterface.onOnlineUsers(dict.getInt("Online"));}
        if (cmdStr.equals("CHT")) {
          messageInterface.onInterlocutorMessage(
              dict.getString("Text"), dict.getLong("PairId"));
        }
        if (cmdStr.equals("STT")) {
          String token = dict.getString("Token");
          messageInterface.onMicrosoftToken(token);
        }
        if (cmdStr.equals("REN")) {
          messageInterface.onReported();
        }
        if (cmdStr.equals("GEP")) {
          messageInterface.onRequireScreenshotWithServerRequest(jsonStr);
        }
        if (cmdStr.equals("GPP")) {
          messageInterface.onRequireInterlocutorScreenshotWithServerRequest(jsonStr);
        }
        if (cmdStr.equals("END")) {
          boolean needRestart = false;
          if (dict.has("Continue")) {
            // Without Continue the dialog ends with needRestart false.
            needRestart = dict.getBoolean("Continue");
          }
          messageInterface.onEndDialog(needRestart);
        }
        if (cmdStr.equals("CGD")) {
          if (dict.has("Impossible")) {
            boolean impossible = dict.getBoolean("Impossible");
            if (impossible) {
              long removedPairId = dict.getLong("PairId");
              messageInterface.onEndGCDDialog(removedPairId);
            }
          }
        }
        if (cmdStr.equals("ICE")) {
          messageInterface.onIceCandidateReceived(jsonStr, dict.getLong("PairId"));
        }
        if (cmdStr.equals("UDD")) {
          if (dict.has("Data")) {
            messageInterface.onUpdateDataDialog(jsonStr);
          }
        }
        if (cmdStr.equals("WRD")) {
          messageInterface.onDescriptionReceived(jsonStr, dict.getLong("PairId"));
        }
        if (cmdStr.equals("OBS")) {
          Logger loggerObs = Loggers.logger;
          loggerObs.setTag(TAG);
          loggerObs.debug("OBS running");
          // Kept in MessagingState so a later OWD can pass it to onAdminDescriptionReceived.
          messagingState.adminId = dict.getLong("Id");
          messageInterface.onStreamForAdminRequest(jsonStr);
        }
        if (cmdStr.equals("OWD")) {
          Logger loggerOws = Loggers.logger;
          loggerOws.setTag(TAG);
          loggerOws.debug("OWD running");
          messageInterface.onAdminDescriptionReceived(jsonStr, messagingState.adminId);
        }
        if (cmdStr.equals("OIC")) {
          Logger loggerOic = Loggers.logger;
          loggerOic.setTag(TAG);
          loggerOic.debug("OIC running");
          messageInterface.onAdminIce(jsonStr);
        }
        if (cmdStr.equals("ICL")) {
          messageInterface.onConnectionAbortedFromOtherClient();
        }
        if (cmdStr.equals("NTF")) {messageInterface.onNoFaceDataReceived(jsonStr);}
        if (cmdStr.equals("KCK")) {
          try {
            // Reason 0 reports an abort by the other client and 1 a social login error, while
            // other values call nothing. A missing Reason is caught here and reported as
            // onConnectionAborted, not as "m3".
            int reason = dict.getInt("Reason");
            if (reason == 0) {messageInterface.onConnectionAbortedFromOtherClient();} else
            if (reason == 1) {
              messageInterface.onServerSocialLoginError();
            }
          } catch (Exception e) {
            messageInterface.onConnectionAborted();
          }
        }
      }
    } catch (Exception e) {
      messageInterface.onServerError("m3");
      Logger loggerEr = Loggers.logger;
      loggerEr.setTag(TAG);
      loggerEr.debug(e.toString());
    }
  }

  @Override
  public void sendText(String msg) {
    // With no socket the message is dropped and only logged.
    if (OldMessagingWebSocketOkHttpWorker.webSocket == null) {
      final String errorLog = "socket is null";
      Logger logger = Loggers.logger;
      logger.setTag(TAG);
      logger.error(errorLog);
    } else {
      if (sendCoder == null) {
        if (messageInterface != null) {
          messageInterface.onServerError("Coder error - 1");
        }
        return;
      } else {
        Logger logger = Loggers.logger;
        logger.setTag("SocketOkHttpWorker");
        logger.debug("send >>> " + msg);
      }

      // getBytes uses the platform default charset. The send coder then processes this same array,
      // which is what goes out.
      byte[] data = msg.getBytes();
      sendCoder.process(data);
      ByteString byteString = new ByteString(data);
      webSocket.send(byteString);
    }
  }
}
