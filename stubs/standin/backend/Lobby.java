// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): the lobby behind the register socket (API_CHAT_URL_REGISTER / API_CHAT_URL_LOGIN). The
// app sends a plain "E", gets the key frame, then sends one coded request: "R" registers this
// device (the reply is the registration: UserId, Hmac, InitalAddr, CreatedAt); "L" followed by
// JSON logs in with that registration and gets the login reply the app's
// VideoChatInteractorInternalLoginHandler1 reads: ChatAddr with Online, Settings, PicWidth, DictVer and
// the user's standing on success, else Error, IB (an IP ban) or the ban (BanId and the rest).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;

import java.util.function.IntSupplier;

public final class Lobby implements WsServer.Service {
    /** The lobby's error codes, as the app's LobbyServerMessageError numbers them. */
    static final int NO_SOCIAL_DATA = 1;
    static final int BROKEN_DATA = 2;
    static final int SOCIAL_DATA_NOT_VALID = 3;

    private final Registry registry;
    private final IntSupplier online;
    private final java.util.function.ToIntFunction<String> reportsAgainst;
    private final String chatAddr;
    /** The address that a connection's request named as its client's (X-Forwarded-For). */
    private final java.util.Map<WebSocket, String> forwardedAddresses = new java.util.concurrent.ConcurrentHashMap<>();

    /** Lobby settings, changed from the console. */
    public volatile boolean requireSocial = false;
    public volatile int picWidth = 320;
    /**
     * The positional activity-frame settings (UserActivityFrameModel.parseFromLobbySettings); the
     * fifth is the admin timer, the seconds that the are-you-there prompt after NTF counts down.
     */
    public volatile int[] settings = {10, 0, 0, 10, 30, 0, 0, 0, 21600};
    /** PerOriginData: a version below minVersionCode is asked to update from updateUrl. */
    public volatile int minVersionCode = 0;
    /** DictVer: the signalling dictionaries' version the app downloads (/dis/), 0 for none. */
    public volatile int dictionariesVersion = 0;
    public volatile int viewPosition = 0;
    public volatile String updateUrl = "";
    /**
     * While set and closed, the replies to logins ("L") wait until it opens, each on a thread of
     * its own, as a slow lobby's would; once it is open they go out at once again.
     */
    public volatile java.util.concurrent.CountDownLatch loginReplies;

    public Lobby(Registry registry, IntSupplier online, java.util.function.ToIntFunction<String> reportsAgainst, String chatAddr) {
        this.registry = registry;
        this.online = online;
        this.reportsAgainst = reportsAgainst;
        this.chatAddr = chatAddr;
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        String forwardedFor = handshake.getFieldValue("X-Forwarded-For");
        if (!forwardedFor.isEmpty()) {
            forwardedAddresses.put(connection, forwardedFor);
        }
    }

    @Override
    public void onMessage(WebSocket connection, String text, byte[] payload) {
        CodedChannel channel = connection.getAttachment();
        if (channel == null) {
            // The opening "E" asks for the key; anything else before it is refused.
            if (text != null && text.startsWith("E")) {
                connection.setAttachment(CodedChannel.lobby(connection));
            } else {
                connection.close();
            }
            return;
        }
        String request = channel.decode(payload);
        String address = forwardedAddresses.getOrDefault(connection, "127.0.0.1");
        JsonObject reply;
        if (request.startsWith("R")) {
            reply = registry.register(address).toJson();
        } else if (request.startsWith("L")) {
            reply = login(JsonParser.parseString(request.substring(1)).getAsJsonObject(), address);
        } else {
            reply = new JsonObject();
            reply.addProperty("Error", BROKEN_DATA);
        }
        java.util.concurrent.CountDownLatch gate = loginReplies;
        if (gate != null && gate.getCount() > 0 && request.startsWith("L")) {
            String held = reply.toString();
            new Thread(() -> {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    return;
                }
                channel.send(held);
                log("lobby L (held) -> " + held);
            }, "standin-lobby-held").start();
            return;
        }
        channel.send(reply.toString());
        log("lobby " + request.charAt(0) + " -> " + reply);
    }

    /** Answers one lobby login. */
    JsonObject login(JsonObject request, String address) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Online", online.getAsInt());
        Registry.Registration registration = registry.check(request);
        if (registration == null) {
            reply.addProperty("Error", BROKEN_DATA);
            return reply;
        }
        if (registry.ipBans.contains(address)) {
            reply.addProperty("IB", true);
            return reply;
        }
        Registry.Account account = null;
        if (request.has("SocialData")) {
            account = registry.checkSocial(request.get("SocialData").getAsString(),
                    request.has("SocialHmac") ? request.get("SocialHmac").getAsString() : null);
            if (account == null) {
                reply.addProperty("Error", SOCIAL_DATA_NOT_VALID);
                return reply;
            }
        } else if (requireSocial) {
            reply.addProperty("Error", NO_SOCIAL_DATA);
            return reply;
        }
        String country = country(request);
        Registry.Ban ban = registry.banOf(registration.userId);
        if (ban == null && account != null) {
            ban = registry.banOf("account:" + account.id);
        }
        if (ban != null) {
            reply.addProperty("BanId", ban.banId);
            reply.addProperty("Country", country);
            reply.addProperty("Reason", ban.reason);
            reply.addProperty("Quote", ban.quote);
            // The app reads the duration in seconds (the ban screen's countdown).
            reply.addProperty("Duration", ban.durationDays * 86_400L);
            return reply;
        }
        reply.addProperty("ChatAddr", chatAddr);
        reply.addProperty("Country", country);
        reply.addProperty("PicWidth", picWidth);
        JsonArray settingsArray = new JsonArray();
        for (int value : settings) {
            settingsArray.add(value);
        }
        reply.add("Settings", settingsArray);
        if (dictionariesVersion > 0) {
            reply.addProperty("DictVer", dictionariesVersion);
        }
        if (minVersionCode > 0) {
            JsonObject origin = new JsonObject();
            origin.addProperty("url", updateUrl);
            origin.addProperty("viewPosition", viewPosition);
            origin.addProperty("minVersionCode", minVersionCode);
            reply.add("PerOriginData", origin);
        }
        // The user's standing (VideochatUserType: 0 good, 1 normal, 2 bad): three or more reports
        // make a bad user and one a suspected one; otherwise a signed-in account counts as good.
        // An account whose profile sex is female is marked so; the checks are asked for when the
        // app didn't send their results yet.
        int reports = reportsAgainst.applyAsInt(registration.userId);
        reply.addProperty("UserType", reports >= 3 ? 2 : account != null ? 0 : 1);
        reply.addProperty("Suspected", reports > 0);
        reply.addProperty("Silenced", registry.silenced.contains(registration.userId));
        reply.addProperty("Female", account != null && account.profile.has("sex")
                && "female".equals(account.profile.get("sex").getAsString()));
        reply.addProperty("ReviewFlow", account != null);
        reply.addProperty("CheckVPN", !request.has("VPN"));
        reply.addProperty("CheckGeo", !request.has("GeoCountry"));
        return reply;
    }

    /** The user's country: the location's, else the SIM's, else unknown (ZZ). */
    static String country(JsonObject request) {
        if (request.has("GeoCountry") && !request.get("GeoCountry").getAsString().isEmpty()) {
            return request.get("GeoCountry").getAsString().toUpperCase(java.util.Locale.ROOT);
        }
        if (request.has("SimCountry") && !request.get("SimCountry").getAsString().isEmpty()) {
            return request.get("SimCountry").getAsString().toUpperCase(java.util.Locale.ROOT);
        }
        return "ZZ";
    }

    @Override
    public void onClose(WebSocket connection, boolean lost) {
        forwardedAddresses.remove(connection);
    }

    static void log(String line) {
        System.out.println("[standin] " + line);
    }
}
