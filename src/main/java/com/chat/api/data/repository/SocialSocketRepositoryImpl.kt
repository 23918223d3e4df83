/*
 * Opens a web-socket connection for one social channel, subscribes to it, and sends every payload
 * it receives as a Gson JSON tree through a cold callback flow. Each public subscribe method maps
 * that tree to a domain event in two steps: it reads only the action field, picks a case from the
 * matching enum, then parses the same element again into the socket model for that case. A missing
 * required field or a thrown exception gives an UnKnown event holding the raw JSON text, so the
 * flow keeps running. The connection, subscription and reconnection start when a collector
 * collects the flow and are torn down when that collector stops.
 */
package com.chat.api.data.repository

import com.chat.api.data.model.NetworkConfig
import com.chat.api.data.model.social_socket.SocketBase
import com.chat.api.data.model.social_socket.SocketMessage
import com.chat.api.data.model.social_socket.SocketMessageDelete
import com.chat.api.data.model.social_socket.SocketMessageError
import com.chat.api.data.model.social_socket.SocketMessageRead
import com.chat.api.data.model.social_socket.SocketNotifierRelation
import com.chat.api.data.model.toDomainModel
import com.chat.api.domain.model.SocialSocketMessage
import com.chat.api.domain.model.SocialSocketNotification
import com.chat.api.domain.model.SocialSocketSettings
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.SocialSocketRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.google.gson.Gson
import com.google.gson.JsonElement
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import java.net.URI
import net.valroza.CableChannel
import net.valroza.ClientConfig
import net.valroza.Subscription
import net.valroza.WebSocketClient

class SocialSocketRepositoryImpl(
    private val userSessionRepository: UserSessionRepository
) : SocialSocketRepository {

    /**
     * The data string is the channel name handed to CableChannel when a flow is built.
     */
    enum class SocialChannel(val data: String) {
        MESSENGER("messenger"),
        NOTIFICATION("notification"),
        SETTINGS("settings")
    }

    /**
     * The action field of a messenger payload picks one of these cases; for example "Created" and
     * "created" both give CREATED, and an action with no matching name gives UNKNOWN.
     */
    enum class MessageType {
        CREATED, READ, DELETED, HIDDEN, ERROR, UNKNOWN;

        companion object {
            /**
             * @param value - a API socket action
             * @return MessageType where MessageType.name = API socket action
             * if not found return value UNKNOWN
             */
            fun getType(value: String?): MessageType =
                if (value == null) UNKNOWN
                else MessageType.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                    ?: UNKNOWN
        }
    }

    /**
     * Same matching rule as MessageType, applied to the action field of notification payloads.
     */
    enum class NotificationType {
        FAVORITED,
        SUBSCRIBED,
        FRIENDED,
        UNKNOWN;

        companion object {
            /**
             * @param value - a API socket action
             * @return NotificationType where NotificationType.name = API socket action
             * if not found return value UNKNOWN
             */
            fun getType(value: String?): NotificationType =
                if (value == null) UNKNOWN
                else NotificationType.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                    ?: UNKNOWN
        }
    }

    /**
     * Used for settings payloads, where EMAIL_CONFIRMED is the only action that is recognised.
     */
    enum class SettingsType {
        EMAIL_CONFIRMED,
        UNKNOWN;

        companion object {
            /**
             * @param value - an API socket action
             * @return SettingsType where SettingsType.name = API socket action
             * if not found return value UNKNOWN
             */
            fun getType(value: String?): SettingsType =
                if (value == null) UNKNOWN
                else SettingsType.entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
                    ?: UNKNOWN
        }
    }

    /**
     * A single Gson instance, created on first use and shared by the socket listener and all three
     * mappers.
     */
    private val gson: Gson by lazy { Gson() }

    /**
     * fetch social session from the [userSessionRepository] that contain API_KEY
     * */
    private fun getSessionToken(): String {
        // With no session or no token the result is an empty string rather than null, so a
        // connection is still attempted.
        val token = userSessionRepository.fetchSocialSession()?.token
        return token ?: ""
    }

    private fun socketConnection(channel: SocialChannel): Flow<JsonElement> =
        callbackFlow {
            val token = getSessionToken()
            // The cast throws if the current config value is not a NetworkConfig, and that fails
            // the flow before any socket is created.
            val actionCableUrl = (NetworkRepository.networkConfig.value as NetworkConfig).actionCableUrl
            val webSocketOptions = ClientConfig()
            // The session token reaches the server as a cookie header, not in the URL.
            val headers = mapOf("Cookie" to "API_KEY=$token")
            val config = webSocketOptions.options
            config.headers = headers
            config.reconnection = true
            // Reconnection attempts are effectively unlimited, and each one waits at least the
            // minimum delay set on the next line.
            config.reconnectionMaxAttempts = Int.MAX_VALUE
            config.minReconnectDelay = 5
            val webSocket = WebSocketClient(URI(actionCableUrl), webSocketOptions)
            // Whatever object the library passes in is turned into a JSON tree and offered without
            // suspending. If trySend fails because the buffer is full or the flow is closed, that
            // element is lost.
            val socketListener: (Any?) -> Unit = { data ->
                try {
                    val element = gson.toJsonTree(data)
                    trySend(element)
                } catch (exception: Exception) {
                    // payloads that cannot be serialized are dropped
                }
            }
            val socketChannel = CableChannel(channel.data)
            val channelDsl = webSocket.handler
            // The subscription is registered with the handler's list and the subscribe command is
            // sent before the receive listener is attached and the connection is opened.
            val binding = Subscription(channelDsl.client, socketChannel)
            channelDsl.subscriptions.add(binding)
            channelDsl.sendSubscribeCommand(binding)
            binding.onReceived = socketListener
            webSocket.connection.open()
            // turn on reconnecting after connect
            if (config.reconnection) {
                val reconnector = webSocket.reconnector
                reconnector.reconnectAttempts = 0
                reconnector.startedAt = System.currentTimeMillis()
                reconnector.start()
            }
            // Keeps the producer alive until the collector cancels. Teardown then closes the
            // connection, stops the reconnector and cancels its coroutine scope.
            awaitClose {
                // close action
                val connection = webSocket.connection
                connection.close()
                val reconnector = webSocket.reconnector
                reconnector.stop()
                reconnector.scope.cancel()
            }
        }

    override fun subscribeMessenger(): Flow<SocialSocketMessage> {
        return socketConnection(SocialChannel.MESSENGER).map { element ->
            return@map try {
                // This first pass reads only the action. Each case below parses the same element a
                // second time into its own model.
                val base = gson.fromJson(element, SocketBase::class.java)
                when (MessageType.getType(base.action)) {
                    MessageType.CREATED -> {
                        val socketMessage = gson.fromJson(element, SocketMessage::class.java)
                        // CREATED needs both a record and a non-null domain model from it; if
                        // either is missing, the raw JSON comes back as UnKnown.
                        socketMessage.record?.toDomainModel()?.let {
                            SocialSocketMessage.Message(data = it)
                        } ?: SocialSocketMessage.UnKnown(element.toString())
                    }

                    MessageType.READ -> {
                        val socketRead = gson.fromJson(element, SocketMessageRead::class.java)
                        // READ needs only readById. A missing interlocutorId becomes -1, so
                        // readById 5 with no interlocutor gives Read(receiverId = -1, readerId =
                        // 5).
                        socketRead.readById?.let { read ->
                            SocialSocketMessage.Read(
                                receiverId = socketRead.interlocutorId ?: -1L,
                                readerId = read
                            )
                        } ?: SocialSocketMessage.UnKnown(element.toString())
                    }

                    MessageType.DELETED -> {
                        val socketDelete = gson.fromJson(element, SocketMessageDelete::class.java)
                        // The inner let returns null when the record has no id, and the elvis then
                        // turns that into UnKnown. Missing deleted and isNew default to false, and
                        // a missing senderId defaults to -1.
                        socketDelete.record?.let { record ->
                            record.id?.let {
                                SocialSocketMessage.Delete(
                                    deleted = record.deleted ?: false,
                                    messageId = it,
                                    isNew = record.isNew ?: false,
                                    senderId = record.senderId ?: -1L
                                )
                            }
                        } ?: SocialSocketMessage.UnKnown(element.toString())
                    }

                    MessageType.HIDDEN -> {
                        // Parsed with the same model as CREATED, but the result is wrapped as
                        // Hidden instead of Message.
                        val socketMessage = gson.fromJson(element, SocketMessage::class.java)
                        socketMessage.record?.toDomainModel()?.let {
                            SocialSocketMessage.Hidden(data = it)
                        } ?: SocialSocketMessage.UnKnown(element.toString())
                    }

                    MessageType.ERROR -> {
                        // ERROR always yields an Error event, even when fields are missing: a
                        // missing status code or id becomes -1 and a missing message becomes an
                        // empty string.
                        val socketError = gson.fromJson(element, SocketMessageError::class.java)
                        SocialSocketMessage.Error(
                            statusCode = socketError.statusCode ?: -1,
                            id = socketError.id ?: -1,
                            message = socketError.message ?: ""
                        )
                    }

                    MessageType.UNKNOWN -> SocialSocketMessage.UnKnown(element.toString())
                }
            } catch (exception: Exception) {
                return@map SocialSocketMessage.UnKnown(element.toString())
            }
        }
    }

    override fun subscribeNotifications(): Flow<SocialSocketNotification> {
        // Decodes the notification channel with the same two-pass approach: an action lookup, then
        // a parse into SocketNotifierRelation.
        return socketConnection(SocialChannel.NOTIFICATION).map { element ->
            return@map try {
                val base = gson.fromJson(element, SocketBase::class.java)
                when (NotificationType.getType(base.action)) {
                    NotificationType.FAVORITED -> {
                        val socketNotification =
                            gson.fromJson(element, SocketNotifierRelation::class.java)
                        // userId and count must both be present. Missing counters inside count
                        // default to 0, so a count with newCount absent and totalCount 7 gives
                        // newCount 0 and newTotal 7.
                        if (socketNotification.userId != null && socketNotification.count != null) {
                            SocialSocketNotification.Favorite(
                                user = socketNotification.userId!!,
                                newCount = socketNotification.count!!.newCount ?: 0,
                                newTotal = socketNotification.count!!.totalCount ?: 0
                            )
                        } else {
                            SocialSocketNotification.UnKnown(element.toString())
                        }
                    }

                    // Follows the FAVORITED rule exactly and differs only in building a Subscribe
                    // event.
                    NotificationType.SUBSCRIBED -> {
                        val socketNotification =
                            gson.fromJson(element, SocketNotifierRelation::class.java)
                        if (socketNotification.userId != null && socketNotification.count != null) {
                            SocialSocketNotification.Subscribe(
                                user = socketNotification.userId!!,
                                newCount = socketNotification.count!!.newCount ?: 0,
                                newTotal = socketNotification.count!!.totalCount ?: 0
                            )
                        } else {
                            SocialSocketNotification.UnKnown(element.toString())
                        }
                    }

                    // Follows the FAVORITED rule exactly and differs only in building a Friend
                    // event.
                    NotificationType.FRIENDED -> {
                        val socketNotification =
                            gson.fromJson(element, SocketNotifierRelation::class.java)
                        if (socketNotification.userId != null && socketNotification.count != null) {
                            SocialSocketNotification.Friend(
                                user = socketNotification.userId!!,
                                newCount = socketNotification.count!!.newCount ?: 0,
                                newTotal = socketNotification.count!!.totalCount ?: 0
                            )
                        } else {
                            SocialSocketNotification.UnKnown(element.toString())
                        }
                    }

                    NotificationType.UNKNOWN -> SocialSocketNotification.UnKnown(element.toString())
                }
            } catch (exception: Exception) {
                // A parse failure on the notification channel gives UnKnown with the raw JSON, and
                // collection continues.
                return@map SocialSocketNotification.UnKnown(element.toString())
            }
        }
    }

    override fun subscribeSettings(): Flow<SocialSocketSettings> {
        // Only the action field is read for settings; the payload beyond it is never parsed.
        return socketConnection(SocialChannel.SETTINGS).map { element ->
            return@map try {
                val base = gson.fromJson(element, SocketBase::class.java)
                when (SettingsType.getType(base.action)) {
                    // EmailConfirmed carries no data from the payload.
                    SettingsType.EMAIL_CONFIRMED -> SocialSocketSettings.EmailConfirmed
                    SettingsType.UNKNOWN -> SocialSocketSettings.UnKnown(element.toString())
                }
            } catch (exception: Exception) {
                // A payload that cannot be read as SocketBase gives UnKnown with its raw JSON
                // text.
                return@map SocialSocketSettings.UnKnown(element.toString())
            }
        }
    }
}
