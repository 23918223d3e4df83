/*
 * Runs a short coded WebSocket exchange for registration or lobby login and reports the outcome to
 * a LoginCompletionHandler. connectWithUrl stores the handler and the request, then opens a socket
 * whose listener sends "E" as text on open. The first binary frame keys the inherited coders and
 * is answered with the stored request, and the next binary frame is the decoded reply. After
 * handing that reply to onWebSocketSuccess, the listener marks the close as expected and closes
 * the socket, so the closure that follows is not reported. The handler, waiting data and ignore
 * flag belong to the singleton, so each connectWithUrl replaces them for any socket still open.
 */
package com.telbelia.ws;

import com.utils.ErrorHelper;
import com.utils.URLUtils;

import config.session.UrlConfig;

import java.io.UnsupportedEncodingException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public class RegisterWebSocketOkHttpWorker extends LobbyWithCoders {
  /**
   * volatile lets the double-checked locking in shared publish a fully built instance.
   */
  private static volatile RegisterWebSocketOkHttpWorker instance;
  public static String url = UrlConfig.loginWsUrl;
  private static OkHttpClient mWebSocketClientRegister = new OkHttpClient();
  private boolean ignoreClose = false;
  private LoginCompletionHandler completionHandler;
  private String waitingData;

  /**
   * These static accessors are called from the anonymous listener with
   * RegisterWebSocketOkHttpWorker.this.
   */
  public static boolean isIgnoreClose(RegisterWebSocketOkHttpWorker registerWebSocketOkHttpWorker) {
    return registerWebSocketOkHttpWorker.ignoreClose;
  }

  public static String getWaitingData(RegisterWebSocketOkHttpWorker registerWebSocketOkHttpWorker) {
    return registerWebSocketOkHttpWorker.waitingData;
  }

  public static void markIgnoreClose(RegisterWebSocketOkHttpWorker registerWebSocketOkHttpWorker) {
    registerWebSocketOkHttpWorker.ignoreClose = true;
  }

  public static void sendTextOnSocket(RegisterWebSocketOkHttpWorker registerWebSocketOkHttpWorker, String str, WebSocket webSocket) {
    registerWebSocketOkHttpWorker.sendText(str, webSocket);
  }

  /**
   * Without a send coder nothing is sent, and the handler, if set, gets a "Coder Error" exception.
   */
  private void sendText(String msg, WebSocket webSocket) {
    // The text is encoded with the platform default charset, and the coder then processes this
    // array before it is sent.
    byte[] data = msg.getBytes();
    if (sendCoder == null) {
      if (completionHandler != null) {
        completionHandler.onWebSocketClientError(new Exception("Coder Error"));
      }
    } else {
      sendCoder.process(data);
      ByteString byteString = new ByteString(data);
      webSocket.send(byteString);
    }
  }

  public static RegisterWebSocketOkHttpWorker shared() {
    if (instance == null) {
      synchronized (RegisterWebSocketOkHttpWorker.class) {
        if (instance == null) {
          instance = new RegisterWebSocketOkHttpWorker();
        }
      }
    }

    return instance;
  }

  public void setSNIServersName(String[] severs) {
  }

  public void setSNIServerName(String severs) {
  }

  /**
   * Clients built with newBuilder share this dispatcher, so sockets from registerWithUrl are
   * affected too. Once shut down, the executor accepts no new tasks, so a fresh client is made
   * for later sockets.
   */
  public void close() {
    mWebSocketClientRegister.dispatcher().executorService().shutdownNow();
    mWebSocketClientRegister = new OkHttpClient();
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

  private void connectWithUrl(String url, String waitingData, final LoginCompletionHandler completionHandler) {
    UrlConfig.registerDomain(url);
    setSNIServersName(UrlConfig.getAllowedDomains());
    Request request = new Request.Builder().url(url).build();
    this.completionHandler = completionHandler;
    this.waitingData = waitingData;
    // Reset so that a success mark from an earlier exchange does not hide closures or failures of
    // this one.
    this.ignoreClose = false;
    OkHttpClient mapOkHttpClient =
        mWebSocketClientRegister.newBuilder()
            .addInterceptor(
                new UserAgentInterceptor(
                    URLUtils.buildSocketHeader(true)))
            .dns(new OkHttpDns(false))
            .build();
    mapOkHttpClient.newWebSocket(
        request,
        new WebSocketListener() {
          @Override
          public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            // Skipped once a reply has been delivered, because the worker itself then closes the
            // socket.
            if (completionHandler != null
                && !RegisterWebSocketOkHttpWorker.isIgnoreClose(
                RegisterWebSocketOkHttpWorker.this)) {
              ErrorHelper.INSTANCE.recordException(new Exception("RegisterOkHttpWSApi onDisconnected: code:" + code + " reason-" + reason));
              completionHandler.onWebSocketOkHttpClosed(code, reason);
            }
          }

          @Override
          public void onClosing(WebSocket webSocket, int code, String reason) {
            super.onClosing(webSocket, code, reason);
            webSocket.close(1000, null);
          }

          @Override
          public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            super.onFailure(webSocket, t, response);
            ErrorHelper.INSTANCE.recordException(new Exception(t));
            // A failure after the success mark is recorded but not passed to the handler.
            if (completionHandler != null
                && !RegisterWebSocketOkHttpWorker.isIgnoreClose(
                RegisterWebSocketOkHttpWorker.this)) {
              completionHandler.onWebSocketOkHttpFailed(t, response);
            }
          }

          @Override
          public void onMessage(WebSocket webSocket, ByteString bytes) {
            super.onMessage(webSocket, bytes);

            byte[] data = bytes.toByteArray();
            // The first binary frame after opening carries the key for the coders
            if (isKeyWaiting) {
              initCoders(data);
              isKeyWaiting = Boolean.FALSE;
              // Sends the stored request, "R" or the login data, through the coder now that it has
              // its key.
              sendTextOnSocket(
                  RegisterWebSocketOkHttpWorker.this, getWaitingData(RegisterWebSocketOkHttpWorker.this), webSocket);
              return;
            }
            incomeCoder.process(data);

            String str;
            try {
              str = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
              str = new String(data);
            }

            // Set before closing so that onClosed and onFailure stay silent for this socket.
            markIgnoreClose(RegisterWebSocketOkHttpWorker.this);
            completionHandler.onWebSocketSuccess(str);

            webSocket.close(1000, "WEBSOCKET_NORMAL_CLOSE");
          }

          @Override
          public void onOpen(WebSocket webSocket, Response response) {
            super.onOpen(webSocket, response);

            // With a null handler the key flag is not set and "E" is not sent, so the exchange
            // never starts.
            if (completionHandler != null) {
              completionHandler.onWebSocketProcessing();
              isKeyWaiting = Boolean.TRUE;
              // Sent as plain text because the coders have no key until the server replies.
              webSocket.send("E");
            }
          }
        });
  }
}
