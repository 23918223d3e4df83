// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): a second chat user, so that one app has a partner. It registers and logs in at the
// lobby, opens the chat server it is sent to, logs in there, searches (NXT) and, once paired,
// sends the chat text it is given (CHT). When its partner leaves (END) it searches again, unless
// the partner only lost its socket (Continue): then it waits to be paired with it again. It
// codes its frames with the app's own LobbyWithCoders and MessagingWithCoders, as the app does.
// Given a camera (withCamera), it also takes part in each pair's WebRTC signaling (WRD, ICE) with
// a connection of the WebRTC stand-in, so its synthetic camera's frames reach a partner app that
// runs in the same process. Like the app, it asks for batched ICE and, when the lobby names the
// dictionaries (DictVer), for compression with them; WRD and ICE then go in the form the BGD says,
// compressed with the app's own BrotliDictionaryCodec.
// main() takes the lobby URL (default ws://127.0.0.1:8765/ws) and sends each console line as chat
// text; what it receives is printed.
package standin.backend;

import brotli.BrotliDictionaryCodec;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.telbelia.ws.LobbyWithCoders;
import com.telbelia.ws.MessagingWithCoders;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PeerClient {
    /** One message from the chat server: its header and JSON. */
    public static final class Received {
        public final String header;
        public final JsonObject json;

        Received(String header, JsonObject json) {
            this.header = header;
            this.json = json;
        }

        @Override
        public String toString() {
            return header + json;
        }
    }

    private final String lobbyUrl;
    private final WebSocketFactory factory = new WebSocketFactory().setConnectionTimeout(5000);
    private final int gender;
    private JsonObject registration;
    private JsonObject loginReply;
    private WebSocket chat;
    private final MessagingWithCoders coders = new MessagingWithCoders();
    private final BlockingQueue<JsonObject> chatReady = new LinkedBlockingQueue<>();
    /** Everything the chat server sent, in order. */
    public final BlockingQueue<Received> received = new LinkedBlockingQueue<>();
    private volatile long pairId = -1;
    private volatile boolean searching;
    private PeerConnectionFactory mediaFactory;
    private SurfaceTextureHelper cameraThread;
    private CameraVideoCapturer camera;
    private VideoTrack cameraTrack;
    private AudioTrack microphoneTrack;
    private volatile PeerConnection connection;
    /** The signalling dictionaries' codecs (null without them) and the open pair's BatchICE and Compress. */
    private BrotliDictionaryCodec iceCodec;
    private BrotliDictionaryCodec wrdCodec;
    private volatile boolean batchIce;
    private volatile boolean compress;

    /** gender: 1 male, 2 female, 0 not told. */
    public PeerClient(String lobbyUrl, int gender) {
        this.lobbyUrl = lobbyUrl;
        this.gender = gender;
    }

    /** One coded lobby request ("R" or "L" with JSON) and its decoded reply. */
    private JsonObject lobbyRequest(String request) throws Exception {
        LobbyWithCoders lobbyCoders = new LobbyWithCoders();
        BlockingQueue<String> reply = new LinkedBlockingQueue<>();
        WebSocket socket = factory.createSocket(lobbyUrl);
        socket.addListener(new WebSocketAdapter() {
            @Override
            public void onBinaryMessage(WebSocket websocket, byte[] binary) {
                if (lobbyCoders.isKeyWaiting) {
                    lobbyCoders.initCoders(binary);
                    lobbyCoders.isKeyWaiting = false;
                    byte[] data = request.getBytes(StandardCharsets.UTF_8);
                    lobbyCoders.sendCoder.process(data);
                    websocket.sendBinary(data);
                    return;
                }
                lobbyCoders.incomeCoder.process(binary);
                reply.add(new String(binary, StandardCharsets.UTF_8));
            }
        });
        socket.connect();
        socket.sendText("E");
        String answer = reply.poll(10, TimeUnit.SECONDS);
        socket.disconnect();
        if (answer == null) {
            throw new IOException("no lobby reply");
        }
        return JsonParser.parseString(answer).getAsJsonObject();
    }

    /** Registers, logs in at the lobby and at the chat server; returns the lobby's login reply. */
    public JsonObject connect() throws Exception {
        registration = lobbyRequest("R");
        JsonObject login = registration.deepCopy();
        login.addProperty("Lang", "en");
        login.addProperty("GeoCountry", "ZZ");
        login.addProperty("VPN", false);
        loginReply = lobbyRequest("L" + login);
        if (!loginReply.has("ChatAddr")) {
            throw new IOException("lobby refused the login: " + loginReply);
        }
        chat = factory.createSocket(loginReply.get("ChatAddr").getAsString());
        chat.addListener(new WebSocketAdapter() {
            @Override
            public void onBinaryMessage(WebSocket websocket, byte[] binary) {
                if (coders.isKeyWaiting) {
                    coders.initCoders(binary);
                    coders.isKeyWaiting = false;
                    chatReady.add(new JsonObject());
                    return;
                }
                coders.incomeCoder.process(binary);
                onMessage(new String(binary, StandardCharsets.UTF_8));
            }
        });
        chat.connect();
        chat.sendText("NCR{}");
        if (chatReady.poll(10, TimeUnit.SECONDS) == null) {
            throw new IOException("no key from the chat server");
        }
        JsonObject log = registration.deepCopy();
        for (String key : loginReply.keySet()) {
            if (!key.equals("PicWidth") && !key.equals("DictVer")) {
                log.add(key, loginReply.get(key));
            }
        }
        log.addProperty("BatchICE", true);
        if (loginReply.has("DictVer")) {
            String version = loginReply.get("DictVer").getAsString();
            iceCodec = new BrotliDictionaryCodec(Files.readAllBytes(RestServer.dictionaries.resolve(version + "/ice.dis")));
            wrdCodec = new BrotliDictionaryCodec(Files.readAllBytes(RestServer.dictionaries.resolve(version + "/wrd.dis")));
            log.addProperty("DictVer", loginReply.get("DictVer").getAsInt());
        }
        if (gender != 0) {
            JsonObject extra = new JsonObject();
            extra.addProperty("gender", gender);
            log.add("ExtraUserData", extra);
        }
        send("LOG", log);
        Received logged = await("LGR", 10_000);
        if (logged == null || logged.json.get("Result").getAsInt() != 0) {
            throw new IOException("chat server refused the login: " + logged);
        }
        return loginReply;
    }

    public String userId() {
        return registration.get("UserId").getAsString();
    }

    private void onMessage(String text) {
        String header = text.substring(0, 3);
        JsonObject json = JsonParser.parseString(text.substring(3)).getAsJsonObject();
        if (header.equals("BGD")) {
            pairId = json.get("PairId").getAsLong();
            batchIce = json.has("BatchICE") && json.get("BatchICE").getAsBoolean();
            compress = json.has("Compress") && json.get("Compress").getAsBoolean();
            if (cameraTrack != null) {
                openConnection(json.get("Master").getAsBoolean());
            }
        } else if (header.equals("WRD") && connection != null) {
            JsonObject data = compress
                    ? JsonParser.parseString(wrdCodec.decompress(json.get("D").getAsString(), true, true)).getAsJsonObject()
                    : json.getAsJsonObject("Data");
            JsonObject description = data.getAsJsonObject("description");
            connection.setRemoteDescription(new Negotiation(connection), new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(description.get("type").getAsString()),
                    description.get("sdp").getAsString()));
        } else if (header.equals("ICE") && connection != null) {
            JsonArray candidates = new JsonArray();
            if (!batchIce) {
                candidates.add(json.getAsJsonObject("Data"));
            } else if (compress) {
                candidates = JsonParser.parseString(iceCodec.decompress(json.get("D").getAsString(), false, false)).getAsJsonArray();
            } else {
                candidates = json.getAsJsonArray("Data");
            }
            for (int i = 0; i < candidates.size(); i++) {
                JsonObject candidate = candidates.get(i).getAsJsonObject();
                connection.addIceCandidate(new IceCandidate(candidate.get("sdpMid").getAsString(),
                        candidate.get("sdpMLineIndex").getAsInt(), candidate.get("candidate").getAsString()));
            }
        } else if (header.equals("END")) {
            pairId = -1;
            closeConnection();
            if (searching && !(json.has("Continue") && json.get("Continue").getAsBoolean())) {
                send("NXT", new JsonObject());
            }
        }
        received.add(new Received(header, json));
    }

    private synchronized void send(String header, JsonObject json) {
        byte[] data = (header + json).getBytes(StandardCharsets.UTF_8);
        coders.sendCoder.process(data);
        chat.sendBinary(data);
    }

    /**
     * Gives this peer a synthetic camera and a microphone track of the WebRTC stand-in; the app in this process must have
     * initialized the stand-in (PeerConnectionFactory.initialize) before.
     */
    public PeerClient withCamera() {
        mediaFactory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        VideoSource source = mediaFactory.createVideoSource(false);
        cameraTrack = mediaFactory.createVideoTrack("peer-camera", source);
        microphoneTrack = mediaFactory.createAudioTrack("peer-microphone", mediaFactory.createAudioSource(new MediaConstraints()));
        Camera1Enumerator cameras = new Camera1Enumerator(false);
        camera = cameras.createCapturer(cameras.getDeviceNames()[1], null);
        cameraThread = SurfaceTextureHelper.create("peer-camera", null);
        camera.initialize(cameraThread, null, source.getCapturerObserver());
        camera.startCapture(320, 240, 15);
        return this;
    }

    /** A connection for the new pair, sending the camera; the Master makes the offer. */
    private void openConnection(boolean master) {
        closeConnection();
        PeerConnection opened = mediaFactory.createPeerConnection(
                new PeerConnection.RTCConfiguration(new ArrayList<>()), new Candidates());
        opened.addTrack(cameraTrack);
        opened.addTrack(microphoneTrack);
        connection = opened;
        if (master) {
            opened.createOffer(new Negotiation(opened), new MediaConstraints());
        }
    }

    private void closeConnection() {
        PeerConnection open = connection;
        connection = null;
        if (open != null) {
            open.close();
        }
    }

    /**
     * Sets each description it creates as the local one; a remote offer is answered, and the local
     * description, once set, goes to the partner (WRD).
     */
    private final class Negotiation implements SdpObserver {
        private final PeerConnection target;

        Negotiation(PeerConnection target) {
            this.target = target;
        }

        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            target.setLocalDescription(this, sdp);
        }

        @Override
        public void onSetSuccess() {
            SessionDescription local = target.getLocalDescription();
            if (local == null) {
                target.createAnswer(this, new MediaConstraints());
            } else if (target == connection && (target.getRemoteDescription() == null || local.type == SessionDescription.Type.ANSWER)) {
                JsonObject description = new JsonObject();
                description.addProperty("sdp", local.description);
                description.addProperty("type", local.type.canonicalForm());
                JsonObject data = new JsonObject();
                data.addProperty("hasStream", true);
                data.add("description", description);
                JsonObject message = new JsonObject();
                if (compress) {
                    message.addProperty("D", wrdCodec.compress(data.toString(), true));
                } else {
                    message.add("Data", data);
                }
                message.addProperty("PairId", pairId);
                send("WRD", message);
            }
        }

        @Override
        public void onCreateFailure(String error) {
            System.out.println("[peer] " + error);
        }

        @Override
        public void onSetFailure(String error) {
            System.out.println("[peer] " + error);
        }
    }

    /** Sends each gathered candidate to the partner (ICE); the other events change nothing here. */
    private final class Candidates extends CandidateObserver {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            JsonObject data = new JsonObject();
            data.addProperty("sdpMid", candidate.sdpMid);
            data.addProperty("sdpMLineIndex", candidate.sdpMLineIndex);
            data.addProperty("candidate", candidate.sdp);
            // Batched, each candidate goes as a list of one.
            JsonArray batch = new JsonArray();
            batch.add(data);
            JsonObject message = new JsonObject();
            if (!batchIce) {
                message.add("Data", data);
            } else if (compress) {
                message.addProperty("D", iceCodec.compress(batch.toString(), false));
            } else {
                message.add("Data", batch);
            }
            message.addProperty("PairId", pairId);
            send("ICE", message);
        }
    }

    /** Starts searching for a partner, and again after each dialog ends. */
    public void search() {
        searching = true;
        send("NXT", new JsonObject());
    }

    public void stop() {
        searching = false;
        send("STP", new JsonObject());
    }

    /** Sends this user's dialog data (UDD), which the server hands on with the next BGD, as the app does with its preview. */
    public void updateDialogData(JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("Data", data.toString());
        send("UDD", message);
    }

    /** Sends chat text to the current partner; false when there is none. */
    public boolean sendChat(String text) {
        if (pairId == -1) {
            return false;
        }
        JsonObject message = new JsonObject();
        message.addProperty("Text", text);
        message.addProperty("PairId", pairId);
        send("CHT", message);
        return true;
    }

    /** The next message with this header, or null after the timeout. */
    public Received await(String header, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        Received next;
        while ((next = received.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null) {
            if (next.header.equals(header)) {
                return next;
            }
        }
        return null;
    }

    public void close() {
        if (chat != null) {
            chat.disconnect();
        }
        closeConnection();
        if (camera != null) {
            camera.dispose();
            cameraThread.dispose();
        }
    }

    public static void main(String[] args) throws Exception {
        String lobbyUrl = args.length > 0 ? args[0] : "ws://127.0.0.1:8765/ws";
        PeerClient peer = new PeerClient(lobbyUrl, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("[peer] lobby reply " + peer.connect());
        peer.search();
        Thread printer = new Thread(() -> {
            try {
                while (true) {
                    System.out.println("[peer] <<< " + peer.received.take());
                }
            } catch (InterruptedException ignored) {
            }
        }, "peer-printer");
        printer.setDaemon(true);
        printer.start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null) {
            if (!line.isEmpty() && !peer.sendChat(line)) {
                System.out.println("[peer] no partner yet");
            }
        }
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }
}
