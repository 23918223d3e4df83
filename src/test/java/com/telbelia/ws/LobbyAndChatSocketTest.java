/*
 * Runs the app's lobby socket worker and chat socket worker end to end against a local Backend and
 * a second client, PeerClient, in one ordered test. Each step feeds the next: the raw registration
 * reply is the base of the lobby login request, and the login reply supplies the chat address and
 * the fields merged into the LOG message. Pairing needs both clients logged in to chat. Lobby
 * replies are read from LobbyReplies' blocking queue, while chat callbacks are collected by
 * ChatEvents and read back by its await, which runs the main looper as it polls.
 */
package com.telbelia.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.lanritia.BeginDialog;
import com.lanritia.MessageData;
import com.lanritia.RegistrationData;
import com.model.commonModels.OriginModel;
import com.model.commonModels.UserActivityFrameModel;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.services.FirebaseConfig;

import config.session.UrlConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.Backend;
import standin.backend.PeerClient;

/**
 * The app's lobby socket (RegisterWebSocketWorker) and chat socket (MessagingWebSocketWorker)
 * against the backend stand-in on the loopback address, reached through the app's stored URL
 * configuration: registration and lobby login, then the chat login, pairing with the stand-in's
 * peer client and chat text both ways.
 */
// The app's MainApplication is not in the build yet (build/left-out.txt).
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class LobbyAndChatSocketTest {
    /**
     * Created before each test and stopped after it, so each test gets its own server.
     */
    private Backend backend;
    /**
     * Stays null until the pairing step, so tearDown closes it only when the test got that far.
     */
    private PeerClient peer;

    @Before
    public void setUp() throws Exception {
        backend = new Backend("127.0.0.1", 0, 0);
    }

    @After
    public void tearDown() {
        // The chat worker comes from shared() rather than from the test, so it is closed here
        // before the backend stops.
        MessagingWebSocketWorker.shared().close();
        if (peer != null) {
            peer.close();
        }
        backend.stop();
    }

    @Test
    public void registersLogsInAndChatsWithAPairedPeer() throws Exception {
        // A run points the app at the stand-in through its stored URL configuration.
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences(UrlConfig.storageKey, 0).edit()
                .putString(UrlConfig.storageKey, backend.urlConfigJson().toString()).commit();
        // commit writes synchronously, so restoreConfig reads the backend's JSON at once and
        // UrlConfig's socket URLs point at it.
        UrlConfig.restoreConfig(context);
        // Proves the reload took effect: the social API base is the backend's HTTP URL followed by
        // /api/v1/.
        assertEquals(backend.httpUrl() + "/api/v1/", FirebaseConfig.INSTANCE.getCachedModel().getUrlConfig().getSocialURL());
        String lobbyUrl = UrlConfig.loginWsUrl;
        LobbyReplies lobby = new LobbyReplies();

        // Registration ("R"), decoded as InternalRegisterLoginHandler decodes it.
        RegisterWebSocketWorker.shared().registerWithUrl(UrlConfig.registerWsUrl, lobby);
        // The raw reply is kept: besides being parsed here, it is the base of the lobby login
        // request and of the chat LOG message.
        String registrationReply = lobby.next();
        RegistrationData registration = new Gson().fromJson(registrationReply, RegistrationData.class);
        assertFalse(registration.getUserId().isEmpty());
        assertFalse(registration.getHmac().isEmpty());

        // Lobby login ("L" with the registration keys), read as the login handler reads it.
        JSONObject loginRequest = new JSONObject(registrationReply);
        // The login request is every registration field plus Lang and GeoCountry; the country
        // comes back as Country in the reply.
        loginRequest.put("Lang", "en");
        loginRequest.put("GeoCountry", "DE");
        RegisterWebSocketWorker.shared().loginWithUrl(lobbyUrl, "L" + loginRequest, lobby);
        JSONObject login = new JSONObject(lobby.next());
        // The chat worker later connects to this address, so it must be the backend's WebSocket
        // URL plus /chat.
        String chatAddr = login.getString("ChatAddr");
        assertEquals(backend.wsUrl() + "/chat", chatAddr);
        // No one is logged in to chat yet, so Online is 0. The chat socket later reports 1 after
        // the app's LOG and 2 after the peer joins.
        assertEquals(0L, login.getLong("Online"));
        assertEquals("DE", login.getString("Country"));
        UserActivityFrameModel frames = new UserActivityFrameModel();
        // Settings is parsed as the app parses it; with the backend's values, the connection limit
        // is 10 and the minimum version code is 0.
        frames.parseFromLobbySettings(login.getJSONArray("Settings"));
        assertEquals(10, frames.connectionLimit);
        assertEquals(0, OriginModel.specifyOriginInfo(login).minVersionCode);

        // A forged registration is refused with BROKEN_DATA (2).
        loginRequest.put("Hmac", "0");
        RegisterWebSocketWorker.shared().loginWithUrl(lobbyUrl, "L" + loginRequest, lobby);
        assertEquals(2, new JSONObject(lobby.next()).getInt("Error"));

        // The chat socket: NCR, key frame, then LOG as VideoChatHandler.onConnected builds it.
        ChatEvents chat = new ChatEvents();
        MessagingWebSocketWorker worker = MessagingWebSocketWorker.shared();
        // State and delegate are attached before reconnectToUrl, so the first callback,
        // onConnected, already reaches ChatEvents.
        worker.attachMessagingState(new MessagingState());
        worker.setMessagingDelegate(chat);
        worker.reconnectToUrl(chatAddr);
        chat.await("connected"::equals);
        JSONObject log = new JSONObject(registrationReply);
        // The LOG body is the registration fields overlaid with each lobby-login field except
        // PicWidth. A key present in both ends up with the login reply's value.
        Iterator<String> keys = login.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!key.equals("PicWidth")) {
                log.put(key, login.get(key));
            }
        }
        // Chat commands are a three-letter code followed by JSON text, as LOG, NXT and CHT are
        // here.
        worker.sendText("LOG" + log);
        chat.await("login"::equals);
        chat.await("online 1"::equals);

        // A second user logs in and searches; the app searches too and both are paired.
        peer = new PeerClient(lobbyUrl, 2);
        peer.connect();
        chat.await("online 2"::equals);
        peer.search();
        // NXT{} asks for a partner; with both clients searching, the backend pairs them and each
        // side gets its begin message.
        worker.sendText("NXT{}");
        String begin = chat.await(event -> event.startsWith("begin "));
        // The begin event carries the raw BeginDialog JSON after its prefix, which Gson reads as
        // the app would.
        BeginDialog dialog = new Gson().fromJson(begin.substring("begin ".length()), BeginDialog.class);
        assertEquals(2, dialog.getGender());
        assertEquals("ZZ", dialog.getCountry());
        PeerClient.Received peerBegin = peer.await("BGD", 10_000);
        assertNotNull(peerBegin);
        // Exactly one side of the pair is master: the app's flag and the peer's Master flag must
        // differ.
        assertTrue(dialog.isMaster() != peerBegin.json.get("Master").getAsBoolean());

        // Chat text goes both ways through the stand-in.
        assertTrue(peer.sendChat("hello from the peer"));
        // The expected event is built from the pair id in BeginDialog, so text arriving under
        // another pair id would not match.
        chat.await(("chat " + dialog.getPairId() + " hello from the peer")::equals);
        // App-to-peer text goes out as CHT with a Gson-serialized MessageData body, addressed by
        // the same pair id.
        worker.sendText("CHT" + new Gson().toJson(new MessageData("hello from the app", dialog.getPairId())));
        PeerClient.Received text = peer.await("CHT", 10_000);
        assertNotNull(text);
        assertEquals("hello from the app", text.json.get("Text").getAsString());

        // The app going on to the next partner ends the peer's dialog.
        worker.sendText("NXT{}");
        assertNotNull(peer.await("END", 10_000));
    }

    /** Collects the lobby replies; a close after a reply is expected and ignored. */
    private static final class LobbyReplies implements LoginCompletionHandler {
        /**
         * Filled by onWebSocketSuccess; the blocking queue lets next wait for a reply added by the
         * socket's callback.
         */
        private final BlockingQueue<String> replies = new LinkedBlockingQueue<>();

        String next() throws InterruptedException {
            // Each call takes the oldest reply, so calls and replies pair up in order. After 10
            // seconds without one, the test fails with "no lobby reply".
            String reply = replies.poll(10, TimeUnit.SECONDS);
            assertNotNull("no lobby reply", reply);
            return reply;
        }

        @Override
        public void onWebSocketSuccess(String data) {
            replies.add(data);
        }

        @Override
        public void onWebSocketClientError(Exception exception) {
        }

        @Override
        public void onWebSocketClosed(WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
        }

        @Override
        public void onWebSocketFailed(WebSocketException exception) {
        }

        @Override
        public void onWebSocketOkHttpClosed(int code, String reason) {
        }

        @Override
        public void onWebSocketOkHttpFailed(Throwable t, Response response) {
        }

        @Override
        public void onWebSocketProcessing() {
        }
    }

    /**
     * Records what the chat socket reports, as short event strings. The worker reports on the
     * main looper, which the test runs while it waits.
     */
    private static final class ChatEvents implements VideoChatMessageInterface {
        /**
         * Filled by the callbacks while await idles the main looper; await removes each entry it
         * inspects.
         */
        private final List<String> events = new ArrayList<>();

        /**
         * Each pass runs the main looper, then drains the recorded events in order. Events before
         * the wanted one are dropped, so awaiting "login" discards an earlier "connected". After
         * 10 seconds without a match, the test fails.
         */
        String await(Predicate<String> wanted) throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Iterator<String> it = events.iterator(); it.hasNext(); ) {
                    String event = it.next();
                    it.remove();
                    if (wanted.test(event)) {
                        return event;
                    }
                }
                Thread.sleep(20);
            }
            throw new AssertionError("chat event not seen");
        }

        @Override
        public void onConnected() {
            events.add("connected");
        }

        @Override
        public void onLoginMessage() {
            events.add("login");
        }

        @Override
        public void onOnlineUsers(long onlineUsers) {
            events.add("online " + onlineUsers);
        }

        @Override
        public void onBeginDialog(String string) {
            events.add("begin " + string);
        }

        @Override
        public void onInterlocutorMessage(String text, long pairId) {
            // Pair id comes before the text, the order the test's expected strings use.
            events.add("chat " + pairId + " " + text);
        }

        @Override
        public void onEndDialog(boolean isInterlocutor) {
            events.add("end");
        }

        @Override
        public void onServerError(String strDescription) {
            events.add("error " + strDescription);
        }

        @Override
        public void onConnectionAborted() {
            events.add("aborted");
        }

        /**
         * Callbacks the test never waits for record nothing.
         */
        @Override
        public void onReported() {
        }

        @Override
        public void onDescriptionReceived(String str, long timestamp) {
        }

        @Override
        public void onIceCandidateReceived(String str, long timestamp) {
        }

        @Override
        public void onNoFaceDataReceived(String faceDataStr) {
        }

        @Override
        public void onRequireScreenshotWithServerRequest(String text) {
        }

        @Override
        public void onRequireInterlocutorScreenshotWithServerRequest(String strDescription) {
        }

        @Override
        public void onUpdateDataDialog(String responseString) {
        }

        @Override
        public void onConnectionAbortedFromOtherClient() {
        }

        @Override
        public void onAdminDescriptionReceived(String str, long timestamp) {
        }

        @Override
        public void onAdminIce(String str) {
        }

        @Override
        public void onServerSocialLoginError() {
        }

        @Override
        public void onProcessData() {
        }

        @Override
        public void onStreamForAdminRequest(String request) {
        }

        @Override
        public void onEndGCDDialog(long roomId) {
        }

        @Override
        public void onMicrosoftToken(String strDecoded) {
            // Recorded as "token", though no step of the test waits for it.
            events.add("token");
        }
    }
}
