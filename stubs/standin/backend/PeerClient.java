// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): a second chat user, so that one app has a partner. It registers and logs in at the
// lobby, opens the chat server it is sent to, logs in there, searches (NXT) and, once paired,
// sends the chat text it is given (CHT). When its partner leaves (END) it searches again. It
// codes its frames with the app's own LobbyWithCoders and MessagingWithCoders, as the app does.
// main() takes the lobby URL (default ws://127.0.0.1:8765/ws) and sends each console line as chat
// text; what it receives is printed.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.telbelia.ws.LobbyWithCoders;
import com.telbelia.ws.MessagingWithCoders;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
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
        } else if (header.equals("END")) {
            pairId = -1;
            if (searching) {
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

    /** Starts searching for a partner, and again after each dialog ends. */
    public void search() {
        searching = true;
        send("NXT", new JsonObject());
    }

    public void stop() {
        searching = false;
        send("STP", new JsonObject());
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
