/*
 * Turns the outcome of a lobby login over a web socket into changes to the interactor's state and
 * the next step of the login flow. Each LoginCompletionHandler callback passes its arguments,
 * together with the interactor and the optional UserLoginHandler held by the instance, to a
 * matching private handler in the companion object through ThreadUtils.runOnUiThread. Every
 * failure or close path clears the lobby-reconnecting and chat-connected flags, builds a short
 * error text and passes both to internalReconnect. The success path parses the reply into
 * originalLoginJson and applies optional settings from it. It then starts the chat connection,
 * reports an update, a ban or a required login, or schedules a relogin.
 */
package com.lanritia

import com.lanritia.VideoChatInteractor.UserLoginHandler
import com.model.commonModels.OriginModel
import com.telbelia.ws.LoginCompletionHandler
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFrame
import com.services.FirebaseConfig
import com.utils.FirebaseAnalitycsUtils
import com.utils.LocalAnalytics
import com.utils.ThreadUtils
import com.utils.UpdateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the interactor whose messagingState and login fields all handlers change, and the
 * UserLoginHandler that receives results. login may be null: the state changes still happen, but
 * no result callback is made.
 */
class VideoChatInteractorInternalLoginHandler1(
    private val interactor: VideoChatInteractor,
    private val login: UserLoginHandler?
) : LoginCompletionHandler {
    /**
     * Every callback below does its handling inside ThreadUtils.runOnUiThread, not directly in the
     * callback body.
     */
    override fun onWebSocketClientError(exception: Exception) {
        ThreadUtils.runOnUiThread {
            handleWebSocketClientError(interactor,exception, login)
        }
    }

    /**
     * Either frame may be null; the handler turns both close codes into text either way.
     */
    override fun onWebSocketClosed(
        clientCloseFrame: WebSocketFrame?, serverCloseFrame: WebSocketFrame?, byServer: Boolean
    ) {
        ThreadUtils.runOnUiThread {
            handleWebSocketClosed(
                interactor,clientCloseFrame, serverCloseFrame, login
            )
        }
    }

    override fun onWebSocketFailed(exception: WebSocketException) {
        ThreadUtils.runOnUiThread {
            handleWebSocketFailed(interactor, exception, login)
        }
    }

    override fun onWebSocketOkHttpClosed(code: Int, reason: String) {
        ThreadUtils.runOnUiThread {
            handleWebSocketOkHttpClosed(interactor, login, code, reason)
        }
    }

    /**
     * Only the throwable is forwarded; the error text comes from the message of its cause.
     */
    override fun onWebSocketOkHttpFailed(t: Throwable, response: Response?) {
        ThreadUtils.runOnUiThread {
            handleWebSocketOkHttpFailed(interactor, t, login)
        }
    }

    /**
     * Intermediate progress changes no state and schedules nothing.
     */
    override fun onWebSocketProcessing() {
        //do nothing
    }

    /**
     * The raw reply text goes unchanged to the success handler, which does its own JSON parsing
     * and error recovery.
     */
    override fun onWebSocketSuccess(data: String) {
        ThreadUtils.runOnUiThread {
            handleWebSocketSuccess(data, interactor, login)
        }
    }


    /**
     * The handlers take the interactor and login handler as arguments instead of reading instance
     * fields, so they keep no state of their own between calls.
     */
    companion object {
        private fun handleWebSocketClientError(
            interactor: VideoChatInteractor,
            exception: Exception,
            loginHandler: UserLoginHandler?
        ) {
            // Both flags are cleared before internalReconnect runs, so that call starts from a
            // state that is neither connected nor reconnecting.
            interactor.messagingState.isInReconnectingToLobbyState = false
            interactor.messagingState.isConnectedToChatServer = false
            g3.d.a.l("reconnect")
            g3.d.a.b("onWebSocketClientError isConnected = ${interactor.messagingState.isConnectedToChatServer} ")
            // errorInfo stays empty when the exception has no message, and it is only passed on as
            // text to internalReconnect.
            var errorInfo = ""
            try {
                errorInfo = exception.message ?: ""
            } catch (e: Exception) {
                //do nothing
            }
            interactor.internalReconnect(loginHandler, errorInfo)

        }

        private fun handleWebSocketClosed(
            interactor: VideoChatInteractor,
            clientCloseFrame: WebSocketFrame?,
            serverCloseFrame: WebSocketFrame?,
            loginHandler: UserLoginHandler?
        ) {
            // Only this handler raises the relogin time before reconnecting; the other four
            // failure handlers do not.
            interactor.increaseReloginTime()
            interactor.messagingState.isInReconnectingToLobbyState = false
            interactor.messagingState.isConnectedToChatServer = false
            g3.d.a.l("reconnect")
            g3.d.a.b("onWebSocketClosed isConnected = ${interactor.messagingState.isConnectedToChatServer} ")
            var errorInfo = ""
            try {
                // Null frames print as "null", so a close with only a server frame carrying code
                // 1000 yields "null 1000".
                errorInfo =
                    "${clientCloseFrame?.closeCode} ${serverCloseFrame?.closeCode}"
            } catch (e: Exception) {
                //do nothing
            }
            interactor.internalReconnect(loginHandler, errorInfo)
            // ignoreError is reset only after internalReconnect, so during that call it keeps any
            // value set earlier, for example true after a login reply that showed the login view.
            interactor.messagingState.ignoreError = false
        }

        private fun handleWebSocketFailed(
            interactor: VideoChatInteractor,
            exception: WebSocketException,
            loginHandler: UserLoginHandler?
        ) {
            interactor.messagingState.isInReconnectingToLobbyState = false
            interactor.messagingState.isConnectedToChatServer = false
            g3.d.a.l("reconnect")
            g3.d.a.b("onWebSocketFailed isConnected = ${interactor.messagingState.isConnectedToChatServer} ")
            var errorInfo = ""
            try {
                // The text is the name of the exception's error enum constant, not its message.
                errorInfo =
                    exception.error.name
            } catch (e: Exception) {
                //do nothing
            }
            interactor.internalReconnect(loginHandler, errorInfo)
        }

        private fun handleWebSocketOkHttpClosed(
            interactor: VideoChatInteractor,
            loginHandler: UserLoginHandler?,
            code: Int,
            reason: String?
        ) {
            interactor.messagingState.isInReconnectingToLobbyState = false
            interactor.messagingState.isConnectedToChatServer = false
            g3.d.a.l("reconnect")
            g3.d.a.b("onWebSocketOkHttpClosed isConnected = ${interactor.messagingState.isConnectedToChatServer} ")
            // The text is the code, a space and the reason, so code 1000 with an empty reason
            // gives "1000 " with a trailing space.
            interactor.internalReconnect(loginHandler, "$code $reason")
            // As in handleWebSocketClosed, ignoreError is cleared only after the reconnect call.
            interactor.messagingState.ignoreError = false
        }

        private fun handleWebSocketOkHttpFailed(
            interactor: VideoChatInteractor,
            throwable: Throwable,
            loginHandler: UserLoginHandler?
        ) {
            interactor.messagingState.isInReconnectingToLobbyState = false
            interactor.messagingState.isConnectedToChatServer = false
            var errorInfo = ""
            try {
                // Uses the message of the cause, not the throwable's own message; a throwable with
                // no cause gives an empty string.
                errorInfo = throwable.cause?.message ?: ""
            } catch (e: Exception) {
                //do nothing
            }
            interactor.internalReconnect(loginHandler, errorInfo)
        }

        private fun handleWebSocketSuccess(
            data: String,
            interactor: VideoChatInteractor,
            loginHandler: UserLoginHandler?
        ) {
            // The raw text goes to LocalAnalytics before parsing, so replies that fail to parse
            // also reach it.
            LocalAnalytics.addSocketLogs(data)
            interactor.messagingState.isInReconnectingToLobbyState = false
            // A reply that is not a JSON object stops here. The relogin delay grows, a timed
            // relogin is scheduled, none of the fields below are read, and originalLoginJson keeps
            // its previous value.
            try {
                interactor.originalLoginJson = JSONObject(data)
            } catch (e: JSONException) {
                interactor.increaseReloginTime()
                interactor.reloginWithTimer()
                return
            }
            // originModel and setupUser both read originalLoginJson, so it must be assigned first.
            // originModel is later used by both needUpdate checks.
            interactor.originModel = OriginModel.specifyOriginInfo(interactor.originalLoginJson)
            interactor.setupUser(interactor.originalLoginJson, true)
            g3.d.a.l("ReviewFlow")

            g3.d.a.b("startWatchReviewFlow ${interactor.ratingSettings.startWatchReviewFlow}")

            if (interactor.originalLoginJson.has("GlobalSettings")) {
                val globalSettings = interactor.originalLoginJson.getJSONArray("GlobalSettings")
                // only an integer first element is taken as the private start dialog time
                val privateStartTime =
                    (if (globalSettings.length() > 0) globalSettings.get(0) else null) as? Int
                if (privateStartTime != null) {
                    interactor.privateStartDialogTime = privateStartTime
                }
            }
            // Only widths from 81 to 1023 are accepted. 640 replaces bitmapSize, while 80, 1024 or
            // a value that cannot be read as an integer leave the current value.
            if (interactor.originalLoginJson.has("PicWidth")) {
                try {
                    val picWidth = interactor.originalLoginJson.getInt("PicWidth")
                    if (picWidth >= 81 && picWidth < 1024) {
                        interactor.bitmapSize = picWidth
                    }
                } catch (e: JSONException) {
                    //do nothing
                }
            }
            // online defaults to 0 when missing or unreadable. It is reused below in onOnline and
            // onUserLoginShowLoginView, so some branches report it a second time.
            var online = 0L
            if (interactor.originalLoginJson.has("Online")) {
                try {
                    online = interactor.originalLoginJson.getLong("Online")
                    interactor.userInteractorHandler?.onOnline(online)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // banByIP is only consulted later, when the reply has neither ChatAddr nor Error.
            var banByIP = false
            if (interactor.originalLoginJson.has("IB")) {
                try {
                    banByIP = interactor.originalLoginJson.getBoolean("IB")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // The TURN lookup runs in a coroutine on Dispatchers.IO, and login handling continues
            // without waiting for it.
            if (interactor.originalLoginJson.has("TurnAddr")) {

                try {
                    val turnAddr = interactor.originalLoginJson.getString("TurnAddr")
                    interactor.lifecycleScope.launch(Dispatchers.IO) {
                        turnAddrWork(interactor, turnAddr)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            // A reply with ChatAddr resets the relogin delay before anything else in this branch,
            // even if an update is then required.
            if (interactor.originalLoginJson.has("ChatAddr")) {
                interactor.resetReloginTime()
                if (interactor.originalLoginJson.has("Settings")) {
                    try {
                        interactor.userActivityFrameModel.parseFromLobbySettings(
                            interactor.originalLoginJson.getJSONArray("Settings")
                        )
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // The third argument is true on this path and false on the path without ChatAddr.
                // If an update is needed, the chat server is not started.
                if (UpdateUtils.needUpdate(
                        interactor.originModel.viewPosition,
                        interactor.originModel.minVersionCode,
                        true,
                        interactor.minVersionCodeForUpdate
                    )
                ) {
                    loginHandler?.onUserLoginSuccessWithUpdateView()
                } else {
                    try {
                        val chatAddr =
                            interactor.originalLoginJson.getString("ChatAddr")

                        interactor.userInteractorHandler?.onOnline(online)
                        if (interactor.originalLoginJson.has("DictVer")) {
                            try {
                                val dictVer = interactor.originalLoginJson.getInt("DictVer")
                                // With a valid DictVer, starting is left to dictVerWork in a
                                // coroutine. A DictVer that is not an integer falls back to
                                // starting directly, as does a reply with no DictVer.
                                interactor.lifecycleScope.launch {
                                    dictVerWork(interactor, chatAddr, dictVer)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                                interactor.start(chatAddr)
                            }
                        } else {
                            interactor.start(chatAddr)
                        }
                    } catch (e: JSONException) {
                        // Reached when reading ChatAddr throws; the failure text goes to the
                        // handler together with the current social login state.
                        interactor.messagingState.isConnectedToChatServer = false
                        g3.d.a.l("reconnect")
                        g3.d.a.b("internalLogin chatAddr error isConnected = ${interactor.messagingState.isConnectedToChatServer} ")
                        loginHandler?.onUserLoginFail(e.toString(), interactor.socialLoginSate)
                    }
                }
            } else {
                // Error values are compared in order. An Error that is not an integer is caught
                // below and leads to no relogin and no callback.
                if (interactor.originalLoginJson.has("Error")) {
                    try {
                        if (interactor.originalLoginJson.getInt("Error") == VideoChatInteractor.LobbyServerMessageError.NO_SOCIAL_DATA.type) {
                            // If loginAskedInFlight is true, nothing in this branch happens, not
                            // even onOnline.
                            if (interactor.loginAskedInFlight()) return
                            interactor.userInteractorHandler?.onOnline(online)
                            loginHandler?.onUserLoginShowLoginView(online)
                            interactor.messagingState.ignoreError = true
                            interactor.socialLoginSate =
                                VideoChatInteractor.SocialLoginState.RequireLoggedIn
                        } else if (interactor.originalLoginJson.getInt("Error") == VideoChatInteractor.LobbyServerMessageError.BROKEN_DATA.type) {
                            // The flag is read from the cached remote config at the moment this
                            // reply is handled.
                            val isForceRegistration =
                                com.services.FirebaseConfig.cachedModel.videochatFeatures.isForceRegisterWhenUserIdBroken
                            if (isForceRegistration) {
                                // forced registration is tried at most three times
                                if (interactor.forceRegistrationAttempt != 3) {
                                    // Once the count reaches 3, this branch does nothing more: no
                                    // registration and no timed relogin. internalRegister gets the
                                    // interactor's userLoginHandler, not the loginHandler passed
                                    // here.
                                    interactor.forceRegistrationAttempt++
                                    interactor.internalRegister(interactor.userLoginHandler)
                                }
                            } else {
                                interactor.reloginWithTimer()
                            }
                        } else if (interactor.originalLoginJson.getInt("Error") == VideoChatInteractor.LobbyServerMessageError.SOCIAL_DATA_NOT_VALID.type) {
                            // Unlike NO_SOCIAL_DATA, this case calls logout first and also clears
                            // maybeReconnectToInterlocutor and WRD.
                            interactor.logout()
                            interactor.userInteractorHandler?.onOnline(online)
                            loginHandler?.onUserLoginShowLoginView(online)
                            interactor.messagingState.ignoreError = true
                            interactor.messagingState.maybeReconnectToInterlocutor = false
                            interactor.messagingState.WRD = false
                            interactor.socialLoginSate =
                                VideoChatInteractor.SocialLoginState.RequireLoggedIn
                        } else {
                            // Any other Error code schedules a timed relogin without raising the
                            // relogin delay.
                            interactor.reloginWithTimer()
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else if (banByIP) {
                    // An IP ban shows the login view but, unlike the Error cases, neither calls
                    // logout nor calls onOnline.
                    interactor.messagingState.isConnectedToChatServer = false
                    g3.d.a.l("reconnect")
                    g3.d.a.b("internalLogin ipBan isConnected = ${interactor.messagingState.isConnectedToChatServer} ")

                    interactor.messagingState.maybeReconnectToInterlocutor = false
                    interactor.messagingState.WRD = false
                    loginHandler?.onUserLoginShowLoginView(online)
                    interactor.messagingState.ignoreError = true
                    interactor.socialLoginSate =
                        VideoChatInteractor.SocialLoginState.RequireLoggedIn
                } else {
                    // Checked only when there is no ChatAddr, no Error and no IB ban; the third
                    // argument is false here.
                    if (UpdateUtils.needUpdate(
                            interactor.originModel.viewPosition,
                            interactor.originModel.minVersionCode,
                            false,
                            interactor.minVersionCodeForUpdate
                        )
                    ) {
                        interactor.messagingState.maybeReconnectToInterlocutor = false
                        interactor.messagingState.WRD = false
                        loginHandler?.onUserLoginSuccessWithUpdateView()
                    } else {
                        if (interactor.originalLoginJson.has("BanId")) {
                            // The whole reply is mapped onto BanData, so its ban fields are read
                            // from the top level of the login JSON.
                            val banData = interactor.gsonNoHtmlEscaping.fromJson(
                                interactor.originalLoginJson.toString(),
                                BanData::class.java
                            )
                            val banModel = BanModel(
                                banData,
                                FirebaseConfig.cachedModel.unbanConditions.unbanForKidsDisabled
                            )
                            interactor.banModel = banModel
                            interactor.messagingState.isConnectedToChatServer = true
                            g3.d.a.l("reconnect")
                            g3.d.a.b("internalLogin originalLoginJson.has(\"BanId\") isConnected = ${interactor.messagingState.isConnectedToChatServer}")
                            interactor.messagingState.maybeReconnectToInterlocutor = false
                            interactor.messagingState.WRD = false
                            // Reported images and the stored are-you-there dialog are cleared
                            // before the ban is handed to the login handler.
                            interactor.reportedImages.clear()
                            interactor.sharedPreferences.areYouThereDialog = null
                            loginHandler?.onUserLoginSuccessWithBan(banModel)
                        } else {
                            // This is the last case: no ChatAddr, Error, IB ban, required update
                            // or BanId. The reply and the registration JSON go to
                            // FirebaseAnalitycsUtils, then logout runs and the login view is
                            // shown.
                            FirebaseAnalitycsUtils.maybeDetectLoginBrokenState(
                                data,
                                interactor.originalUserRegistrationJson
                            )
                            interactor.logout()
                            interactor.messagingState.maybeReconnectToInterlocutor = false
                            interactor.messagingState.isConnectedToChatServer = false
                            g3.d.a.l("reconnect")
                            g3.d.a.b("internalLogin originalLoginJson.has(\"BanId\") else isConnected = ${interactor.messagingState.isConnectedToChatServer} ")
                            interactor.messagingState.WRD = false
                            loginHandler?.onUserLoginShowLoginView(online)
                            interactor.socialLoginSate =
                                VideoChatInteractor.SocialLoginState.RequireLoggedIn
                        }
                    }
                }
            }

        }

        // Resolves the TURN host ahead of the first dialog, so BGD can use its address at once.
        private suspend fun turnAddrWork(interactor: VideoChatInteractor, turnAddr: String) {
            interactor.resolveTurnAddress(turnAddr)
        }

        // Loads both signalling dictionaries of this version, then connects to the chat server.
        private suspend fun dictVerWork(
            interactor: VideoChatInteractor,
            chatAddr: String,
            dictVer: Int
        ) {
            // The success handler calls start itself only when this path is not taken, so
            // connecting on this path depends on updateDictionariesAndStart.
            interactor.updateDictionariesAndStart(chatAddr, dictVer)
        }
    }
}
