// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): the social ActionCable (API_URL_WS_LOC). A connection is taken only with the cookie
// API_KEY=<session token> of a known account; it gets "welcome", a "ping" every 3 seconds, and
// "confirm_subscription" for each channel it subscribes to (messenger, notification, settings).
// When an account's e-mail is confirmed (POST email_confirmations, or the console), its
// connections subscribed to "settings" get the message {"action":"email_confirmed"}.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public final class Cable implements WsServer.Service {
    private static final class Client {
        final Registry.Account account;
        /** Subscribed identifiers by channel name. */
        final Map<String, String> identifiers = new ConcurrentHashMap<>();

        Client(Registry.Account account) {
            this.account = account;
        }
    }

    private final Registry registry;
    private final Set<WebSocket> connections = ConcurrentHashMap.newKeySet();

    public Cable(Registry registry) {
        this.registry = registry;
        Timer pinger = new Timer("standin-cable-ping", true);
        pinger.schedule(new TimerTask() {
            @Override
            public void run() {
                JsonObject ping = new JsonObject();
                ping.addProperty("type", "ping");
                ping.addProperty("message", System.currentTimeMillis() / 1000);
                for (WebSocket connection : connections) {
                    WsServer.send(connection, ping.toString());
                }
            }
        }, 3000, 3000);
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        Registry.Account account = null;
        String cookie = handshake.getFieldValue("Cookie");
        if (!cookie.isEmpty()) {
            for (String part : cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("API_KEY")) {
                    account = registry.accountsByToken.get(pair[1]);
                }
            }
        }
        if (account == null) {
            JsonObject disconnect = new JsonObject();
            disconnect.addProperty("type", "disconnect");
            disconnect.addProperty("reason", "unauthorized");
            disconnect.addProperty("reconnect", false);
            WsServer.send(connection, disconnect.toString());
            connection.close();
            return;
        }
        connection.setAttachment(new Client(account));
        connections.add(connection);
        JsonObject welcome = new JsonObject();
        welcome.addProperty("type", "welcome");
        WsServer.send(connection, welcome.toString());
    }

    @Override
    public void onMessage(WebSocket connection, String text, byte[] payload) {
        Client client = connection.getAttachment();
        if (client == null || text == null) {
            return;
        }
        JsonObject command = JsonParser.parseString(text).getAsJsonObject();
        String identifier = command.has("identifier") ? command.get("identifier").getAsString() : "";
        String channel = "";
        try {
            JsonObject id = JsonParser.parseString(identifier).getAsJsonObject();
            channel = id.has("channel") ? id.get("channel").getAsString() : "";
        } catch (RuntimeException ignored) {
        }
        String kind = command.has("command") ? command.get("command").getAsString() : "";
        JsonObject answer = new JsonObject();
        answer.addProperty("identifier", identifier);
        // Only subscribe and unsubscribe are acted on here; a "message" command, which an
        // ActionCable server hands to an action of the subscribed channel, is dropped without an
        // answer.
        if (kind.equals("subscribe")) {
            boolean known = channel.equals("messenger") || channel.equals("notification") || channel.equals("settings");
            if (known) {
                client.identifiers.put(channel, identifier);
            }
            answer.addProperty("type", known ? "confirm_subscription" : "reject_subscription");
            WsServer.send(connection, answer.toString());
        } else if (kind.equals("unsubscribe")) {
            client.identifiers.remove(channel);
        }
    }

    /** Tells the account's settings subscribers that its e-mail is confirmed. */
    public void emailConfirmed(Registry.Account account) {
        for (WebSocket connection : connections) {
            Client client = connection.getAttachment();
            String identifier = client.identifiers.get("settings");
            if (client.account == account && identifier != null) {
                JsonObject payload = new JsonObject();
                payload.addProperty("action", "email_confirmed");
                JsonObject message = new JsonObject();
                message.addProperty("identifier", identifier);
                message.add("message", payload);
                WsServer.send(connection, message.toString());
            }
        }
    }

    @Override
    public void onClose(WebSocket connection, boolean lost) {
        connections.remove(connection);
    }
}
