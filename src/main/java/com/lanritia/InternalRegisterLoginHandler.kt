/*
 * Turns web socket login callbacks into interactor state changes and hands control to reconnect or
 * login. Every callback except the processing one is posted to the UI thread before touching the
 * interactor. Each close or failure path raises the relogin time and marks the chat server
 * disconnected. It then clears the lobby-reconnecting flag, builds a short reason text from the
 * event and calls internalReconnect. The success path parses the registration payload, stores it
 * and starts the internal login.
 */
package com.lanritia

import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import com.telbelia.ws.LoginCompletionHandler
import com.utils.ThreadUtils
import logging.Logger
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * The login handler is passed on unchanged to every internalReconnect or internalLogin call.
 */
class InternalRegisterLoginHandler(
    private val interactor: VideoChatInteractor,
    private val login: VideoChatInteractor.UserLoginHandler
) : LoginCompletionHandler {
    override fun onWebSocketClientError(exception: Exception) {
        ThreadUtils.runOnUiThread { handleClientError(interactor, exception, login) }
    }

    override fun onWebSocketClosed(serverCloseFrame: WebSocketFrame?, clientCloseFrame: WebSocketFrame?, closedByServer: Boolean) {
        ThreadUtils.runOnUiThread {
            handleClosed(interactor, serverCloseFrame, clientCloseFrame, login)
        }
    }

    override fun onWebSocketFailed(exception: WebSocketException) {
        ThreadUtils.runOnUiThread { handleFailed(interactor, exception, login) }
    }

    override fun onWebSocketOkHttpClosed(code: Int, reason: String) {
        ThreadUtils.runOnUiThread { handleOkHttpClosed(interactor, code, reason, login) }
    }

    override fun onWebSocketOkHttpFailed(t: Throwable, response: Response?) {
        ThreadUtils.runOnUiThread { handleOkHttpFailed(interactor, t, login) }
    }

    /**
     * Runs on the calling thread and only logs; no state changes.
     */
    override fun onWebSocketProcessing() = Logger.debug("wsProcessing")

    override fun onWebSocketSuccess(data: String) {
        ThreadUtils.runOnUiThread { handleSuccess(interactor, data, login) }
    }

    companion object {
        /**
         * The connected flag is cleared before the log line, so that line always prints false; the
         * same step order repeats in every failure handler below.
         */
        private fun handleClientError(
            videoChatInteractor: VideoChatInteractor,
            exception: Exception,
            userLoginHandler: VideoChatInteractor.UserLoginHandler
        ) {
            videoChatInteractor.increaseReloginTime()
            videoChatInteractor.messagingState.isConnectedToChatServer = false
            Logger.tag("reconnect")
            Logger.debug("onWebSocketClientError isConnected = ${videoChatInteractor.messagingState.isConnectedToChatServer} ")
            videoChatInteractor.messagingState.isInReconnectingToLobbyState = false
            // The reason stays empty when the exception has no message.
            var reconnectReason = ""
            try {
                exception.message?.let { reconnectReason = it }
            } catch (exc: Exception) {
            }
            videoChatInteractor.internalReconnect(userLoginHandler, reconnectReason)
        }

        private fun handleClosed(
            videoChatInteractor: VideoChatInteractor,
            serverCloseFrame: WebSocketFrame?,
            clientCloseFrame: WebSocketFrame?,
            userLoginHandler: VideoChatInteractor.UserLoginHandler
        ) {
            videoChatInteractor.increaseReloginTime()
            videoChatInteractor.messagingState.isConnectedToChatServer = false
            Logger.tag("reconnect")
            Logger.debug("onWebSocketClosed isConnected = ${videoChatInteractor.messagingState.isConnectedToChatServer} ")
            videoChatInteractor.messagingState.isInReconnectingToLobbyState = false
            var reconnectReason = ""
            try {
                // A missing frame prints as null, e.g. server close code 1000 with no client frame
                // gives "1000 null".
                reconnectReason = "${serverCloseFrame?.closeCode} ${clientCloseFrame?.closeCode}"
            } catch (exc: Exception) {
            }
            videoChatInteractor.internalReconnect(userLoginHandler, reconnectReason)
        }

        private fun handleFailed(
            videoChatInteractor: VideoChatInteractor,
            exception: WebSocketException,
            userLoginHandler: VideoChatInteractor.UserLoginHandler
        ) {
            videoChatInteractor.increaseReloginTime()
            videoChatInteractor.messagingState.isConnectedToChatServer = false
            Logger.tag("reconnect")
            Logger.debug("onWebSocketFailed isConnected = ${videoChatInteractor.messagingState.isConnectedToChatServer} ")
            videoChatInteractor.messagingState.isInReconnectingToLobbyState = false
            var reconnectReason = ""
            try {
                // Uses the enum constant name of the library's error as the reason.
                reconnectReason = exception.error.name
            } catch (exc: Exception) {
            }
            videoChatInteractor.internalReconnect(userLoginHandler, reconnectReason)
        }

        private fun handleOkHttpClosed(
            videoChatInteractor: VideoChatInteractor,
            code: Int,
            reason: String,
            userLoginHandler: VideoChatInteractor.UserLoginHandler
        ) {
            videoChatInteractor.increaseReloginTime()
            videoChatInteractor.messagingState.isConnectedToChatServer = false
            Logger.tag("reconnect")
            Logger.debug("onWebSocketOkHttpClosed isConnected = ${videoChatInteractor.messagingState.isConnectedToChatServer} ")
            videoChatInteractor.messagingState.isInReconnectingToLobbyState = false
            var reconnectReason = ""
            try {
                // e.g. code 1001 with reason "going away" gives "1001 going away".
                reconnectReason = "$code $reason"
            } catch (exc: Exception) {
            }
            videoChatInteractor.internalReconnect(userLoginHandler, reconnectReason)
        }

        private fun handleOkHttpFailed(
            videoChatInteractor: VideoChatInteractor,
            t: Throwable,
            userLoginHandler: VideoChatInteractor.UserLoginHandler
        ) {
            videoChatInteractor.increaseReloginTime()
            videoChatInteractor.messagingState.isConnectedToChatServer = false
            Logger.tag("reconnect")
            Logger.debug("onWebSocketOkHttpFailed isConnected = ${videoChatInteractor.messagingState.isConnectedToChatServer} ")
            videoChatInteractor.messagingState.isInReconnectingToLobbyState = false
            var reconnectReason = ""
            try {
                // Reads the cause's message, not the message of t itself; the reason stays empty
                // if t has no cause or the cause has no message.
                t.cause?.message?.let { reconnectReason = it }
            } catch (exc: Exception) {
            }
            videoChatInteractor.internalReconnect(userLoginHandler, reconnectReason)
        }

        private fun handleSuccess(
            videoChatInteractor: VideoChatInteractor,
            data: String,
            userLoginHandler: VideoChatInteractor.UserLoginHandler
        ) {
            try {
                // The raw JSONObject is stored and internalLogin is called before
                // videochatUserData is filled from the same text, so internalLogin runs before
                // that field is updated.
                videoChatInteractor.originalUserRegistrationJson = JSONObject(data)
                videoChatInteractor.internalLogin(userLoginHandler)
                videoChatInteractor.videochatUserData =
                    videoChatInteractor.gsonNoHtmlEscaping.fromJson(data, RegistrationData::class.java)
                // Skipped when userPhoneState is null.
                videoChatInteractor.userPhoneState?.writeDataToExtStorage(videoChatInteractor.videochatUserData)
            } catch (exc: JSONException) {
                exc.printStackTrace()
            }
        }
    }
}
