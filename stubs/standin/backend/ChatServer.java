// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): the chat server behind the ChatAddr that the lobby gives out. The app opens it with a
// plain "NCR{}", gets the key frame, then speaks coded messages: a 3-letter header and JSON. LOG
// (with the lobby registration) is answered by LGR, TUC (TURN credentials) and STT (the
// translation token), and every connected client gets PUS with the count of logged-in clients.
// A SEX that changes the gender filter sent before is answered by LGR, a login with the new filter.
// NXT searches: two searching clients whose filters (SEX, CNT) fit each other are paired and
// both get BGD (BatchICE and Compress when both clients' LOG asked for them); CHT, WRD, ICE and
// UDD go to the partner; STP, NXT, a closed socket end the pair
// and the partner gets END. A socket lost in a dialog (no close frame) holds the pair for
// HOLD_MILLIS: the partner gets END with Continue and waits; when the lost client logs in again
// naming the pair (LOG with PairId) while the partner still waits, both get BGD with
// OriginalPairId, the first pair's id. Else the held pair ends (the partner's NXT, STP or close,
// or END after the wait). REP is kept as a report. The moderation requests (GEP, GPP, REN, NTF,
// KCK) go out when the console asks (see Backend). observe() starts a moderator's watch of a
// client's stream (OBS, then OWD and OIC with an Observation) where the app runs in this process.
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class ChatServer implements WsServer.Service {
    /** One client of the chat server. */
    public static final class Session {
        final WebSocket connection;
        CodedChannel channel;
        public String userId;
        boolean loggedIn;
        String country = "ZZ";
        /** Own gender, 1 male, 2 female, 0 not known. */
        int gender;
        /** The filters the client sent: gender (0 any) and country (ZZ any). */
        public int genderFilter;
        public String countryFilter = "ZZ";
        String dialogData;
        /** What the client's LOG asked for: batched ICE, and compression with this dictionaries version (0 none). */
        boolean batchIce;
        int dictionariesVersion;
        boolean searching;
        Session partner;
        long pairId = -1;
        /** The id of the first pair with this partner, kept across reconnections. */
        long originalPairId = -1;
        /** While the partner's socket is lost: that partner's user id and the held pair's original id. */
        String waitingFor;
        long heldPairId = -1;
        boolean master;
        String translationToken;

        Session(WebSocket connection) {
            this.connection = connection;
        }

        void send(String header, Object json) {
            if (channel != null) {
                channel.send(header + json);
            }
        }
    }

    /** A report sent with REP: who reported whom, in which pair. */
    public static final class Report {
        public final String reporter;
        public final String reported;
        public final long pairId;

        Report(String reporter, String reported, long pairId) {
            this.reporter = reporter;
            this.reported = reported;
            this.pairId = pairId;
        }
    }

    private final Registry registry;
    private final Map<WebSocket, Session> sessions = new ConcurrentHashMap<>();
    /** Searching clients in the order they started searching. */
    private final List<Session> queue = new ArrayList<>();
    private final AtomicLong pairCounter = new AtomicLong(1);
    /** How long a pair whose client lost its socket waits for that client. */
    static final long HOLD_MILLIS = 10_000;
    private final java.util.Timer holdTimer = new java.util.Timer("standin-chat-hold", true);
    /** Pairs that ended, kept so a report names the partner of a past dialog. */
    private final Map<Long, String[]> pastPairs = new LinkedHashMap<>();
    public final List<Report> reports = new ArrayList<>();
    /** Translation tokens given out with STT; the translation endpoint accepts only these. */
    public final java.util.Set<String> translationTokens = ConcurrentHashMap.newKeySet();
    /** The clients' answers to requests (GEP, GPP, HEP, OIC, OWD), each as its header and JSON, in order. */
    public final List<String> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The moderators' watches of clients' streams, by observer id (the Id of OBS, OWD, OIC). */
    private final Map<Long, Observation> observations = new ConcurrentHashMap<>();

    public ChatServer(Registry registry) {
        this.registry = registry;
    }

    /** The number of logged-in clients (PUS and the lobby's Online). */
    public int online() {
        int count = 0;
        for (Session session : sessions.values()) {
            if (session.loggedIn) {
                count++;
            }
        }
        return count;
    }

    /** How many reports name this user. */
    public synchronized int reportsAgainst(String userId) {
        int count = 0;
        for (Report report : reports) {
            if (report.reported.equals(userId)) {
                count++;
            }
        }
        return count;
    }

    public Session find(String userId) {
        for (Session session : sessions.values()) {
            if (session.loggedIn && userId.equals(session.userId)) {
                return session;
            }
        }
        return null;
    }

    public List<Session> loggedIn() {
        List<Session> list = new ArrayList<>();
        for (Session session : sessions.values()) {
            if (session.loggedIn) {
                list.add(session);
            }
        }
        return list;
    }

    @Override
    public void onOpen(WebSocket connection, ClientHandshake handshake) {
        Session session = new Session(connection);
        connection.setAttachment(session);
        sessions.put(connection, session);
    }

    @Override
    public void onMessage(WebSocket connection, String message, byte[] payload) {
        Session session = connection.getAttachment();
        if (session.channel == null) {
            if (message != null && message.startsWith("NCR")) {
                session.channel = CodedChannel.messaging(connection);
            } else {
                connection.close();
            }
            return;
        }
        String text = session.channel.decode(payload);
        if (text.length() < 3) {
            return;
        }
        String header = text.substring(0, 3);
        JsonObject json;
        try {
            json = text.length() > 3 ? JsonParser.parseString(text.substring(3)).getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            Lobby.log("chat: unreadable " + header + " from " + session.userId);
            return;
        }
        synchronized (this) {
            handle(session, header, json);
        }
    }

    private void handle(Session session, String header, JsonObject json) {
        if (!session.loggedIn && !header.equals("LOG")) {
            return;
        }
        switch (header) {
            case "LOG":
                login(session, json);
                break;
            case "NXT":
                Lobby.log("chat " + session.userId + " searches");
                endPair(session, false);
                startSearch(session);
                break;
            case "STP":
                endPair(session, false);
                queue.remove(session);
                session.searching = false;
                break;
            case "SEX": {
                int filter = json.has("Gender") ? json.get("Gender").getAsInt() : 0;
                // A change of the filter after the first one sent logs the client in again with it,
                // answered as a login; the client then sends the same filter again, which is kept.
                boolean changed = session.genderFilter != 0 && filter != session.genderFilter;
                session.genderFilter = filter;
                if (changed) {
                    JsonObject result = new JsonObject();
                    result.addProperty("Result", 0);
                    session.send("LGR", result);
                }
                break;
            }
            case "CNT":
                session.countryFilter = json.has("Country") ? json.get("Country").getAsString() : "ZZ";
                break;
            case "UDD":
                if (json.has("Data")) {
                    session.dialogData = json.get("Data").getAsString();
                    readGender(session, json);
                    if (session.partner != null) {
                        JsonObject update = new JsonObject();
                        update.addProperty("Data", session.dialogData);
                        session.partner.send("UDD", update);
                    }
                }
                break;
            case "CHT":
            case "WRD":
            case "ICE":
                relay(session, header, json);
                break;
            case "REP":
                report(session, json);
                break;
            case "GTC":
                session.send("TUC", turnCredentials(session));
                break;
            case "OWD":
            case "OIC": {
                Observation observation = json.has("Id") ? observations.get(json.get("Id").getAsLong()) : null;
                if (observation != null && header.equals("OWD")) {
                    observation.answer(json);
                } else if (observation != null) {
                    observation.candidate(json);
                }
            }
            // fall through: the answers are kept in the log as well
            default:
                // GEP/GPP (the pictures asked for), HEP, OIC, OWD: kept in the log for the console.
                answers.add(header + json);
                Lobby.log("chat " + session.userId + " " + header + " " + abbreviate(json.toString()));
        }
    }

    private void login(Session session, JsonObject json) {
        Registry.Registration registration = registry.check(json);
        JsonObject result = new JsonObject();
        if (registration == null || registry.banOf(registration.userId) != null) {
            result.addProperty("Result", 4);
            session.send("LGR", result);
            return;
        }
        // One client per registration: an older socket of the same user is told and dropped.
        Session older = find(registration.userId);
        if (older != null && older != session) {
            JsonObject kick = new JsonObject();
            kick.addProperty("Reason", 0);
            older.send("KCK", kick);
            drop(older);
            older.connection.close();
        }
        session.userId = registration.userId;
        session.loggedIn = true;
        if (json.has("Country")) {
            session.country = json.get("Country").getAsString();
        }
        if (json.has("DialogData")) {
            session.dialogData = json.get("DialogData").getAsString();
        }
        session.batchIce = json.has("BatchICE") && json.get("BatchICE").getAsBoolean();
        session.dictionariesVersion = json.has("DictVer") ? json.get("DictVer").getAsInt() : 0;
        readGender(session, json);
        result.addProperty("Result", 0);
        session.send("LGR", result);
        session.send("TUC", turnCredentials(session));
        session.translationToken = registry.randomToken();
        translationTokens.add(session.translationToken);
        JsonObject token = new JsonObject();
        token.addProperty("Token", session.translationToken);
        session.send("STT", token);
        Lobby.log("chat LOG " + session.userId + " (" + session.country + ")");
        broadcastOnline();
        if (json.has("PairId")) {
            rejoin(session, json.get("PairId").getAsLong());
        }
    }

    /** Pairs a client that lost its socket with the partner still waiting for it, if any. */
    private void rejoin(Session session, long originalPairId) {
        for (Session waiting : sessions.values()) {
            if (waiting.loggedIn && waiting.heldPairId == originalPairId && session.userId.equals(waiting.waitingFor)) {
                waiting.heldPairId = -1;
                begin(waiting, session, originalPairId);
                return;
            }
        }
    }

    /** The client's socket was lost in a dialog: its partner waits for it (END with Continue) a while. */
    private void hold(Session lost) {
        Session partner = lost.partner;
        long original = lost.originalPairId;
        endPair(lost, true);
        partner.waitingFor = lost.userId;
        partner.heldPairId = original;
        holdTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                synchronized (ChatServer.this) {
                    if (partner.heldPairId == original) {
                        partner.heldPairId = -1;
                        JsonObject end = new JsonObject();
                        end.addProperty("Continue", false);
                        partner.send("END", end);
                    }
                }
            }
        }, HOLD_MILLIS);
    }

    /** The own gender, when the client's extra data or its account names it. */
    private void readGender(Session session, JsonObject json) {
        if (json.has("ExtraUserData") && json.get("ExtraUserData").isJsonObject()) {
            JsonObject extra = json.getAsJsonObject("ExtraUserData");
            if (extra.has("gender")) {
                session.gender = extra.get("gender").getAsInt();
            }
        }
        if (json.has("SocialData") && json.has("SocialHmac")) {
            Registry.Account account = registry.checkSocial(json.get("SocialData").getAsString(), json.get("SocialHmac").getAsString());
            if (account != null && account.profile.has("sex")) {
                session.gender = "female".equals(account.profile.get("sex").getAsString()) ? 2 : 1;
            }
        }
    }

    /** Fresh TURN credentials: a user name with its expiry and a password signed over it. */
    private JsonObject turnCredentials(Session session) {
        String user = (System.currentTimeMillis() / 1000 + 86_400) + ":" + session.userId;
        JsonObject credentials = new JsonObject();
        credentials.addProperty("User", user);
        credentials.addProperty("Password", registry.sign("turn|" + user));
        return credentials;
    }

    private void startSearch(Session session) {
        session.searching = true;
        queue.remove(session);
        for (Iterator<Session> it = queue.iterator(); it.hasNext(); ) {
            Session other = it.next();
            if (other != session && other.partner == null && fits(session, other) && fits(other, session)) {
                it.remove();
                begin(other, session, -1);
                return;
            }
        }
        queue.add(session);
    }

    /** Whether the candidate passes the searcher's filters; an unknown gender passes any. */
    private static boolean fits(Session searcher, Session candidate) {
        boolean gender = searcher.genderFilter == 0 || candidate.gender == 0 || searcher.genderFilter == candidate.gender;
        boolean country = "ZZ".equals(searcher.countryFilter) || searcher.countryFilter.equalsIgnoreCase(candidate.country);
        return gender && country;
    }

    /**
     * Pairs two clients; the one that waited longer makes the offer (Master). A reconnection
     * names the first pair's id (originalPairId), a fresh pair -1.
     */
    private void begin(Session first, Session second, long originalPairId) {
        long pairId = pairCounter.getAndIncrement();
        first.partner = second;
        second.partner = first;
        first.pairId = pairId;
        second.pairId = pairId;
        first.originalPairId = originalPairId == -1 ? pairId : originalPairId;
        second.originalPairId = first.originalPairId;
        first.master = true;
        second.master = false;
        first.send("BGD", beginDialog(first, second));
        second.send("BGD", beginDialog(second, first));
        Lobby.log("chat pair " + pairId + ": " + first.userId + " + " + second.userId);
    }

    private static JsonObject beginDialog(Session self, Session partner) {
        JsonObject begin = new JsonObject();
        // Only a reconnection carries OriginalPairId: the app takes it as the mark of one.
        begin.addProperty("PairId", self.pairId);
        if (self.originalPairId != self.pairId) {
            begin.addProperty("OriginalPairId", self.originalPairId);
        }
        begin.addProperty("Master", self.master);
        begin.addProperty("Country", partner.country);
        begin.addProperty("Gender", partner.gender == 0 ? 1 : partner.gender);
        begin.addProperty("BlFrame", false);
        if (partner.dialogData != null) {
            begin.addProperty("DialogData", partner.dialogData);
        }
        begin.addProperty("CanReconnect", true);
        // Batched ICE when both asked for it; compressed signalling when both hold the same dictionaries.
        begin.addProperty("BatchICE", self.batchIce && partner.batchIce);
        begin.addProperty("Compress", self.dictionariesVersion > 0 && self.dictionariesVersion == partner.dictionariesVersion);
        return begin;
    }

    /** Passes a message of the open pair to the partner; one naming another pair is dropped. */
    private void relay(Session session, String header, JsonObject json) {
        Session partner = session.partner;
        if (partner == null) {
            return;
        }
        if (json.has("PairId") && json.get("PairId").getAsLong() != session.pairId) {
            return;
        }
        json.addProperty("PairId", partner.pairId);
        partner.send(header, json);
    }

    private void report(Session session, JsonObject json) {
        long pairId = json.has("PairId") ? json.get("PairId").getAsLong() : session.pairId;
        String reported = null;
        if (session.partner != null && session.pairId == pairId) {
            reported = session.partner.userId;
        } else if (pastPairs.containsKey(pairId)) {
            String[] pair = pastPairs.get(pairId);
            reported = session.userId.equals(pair[0]) ? pair[1] : pair[0];
        }
        if (reported != null) {
            reports.add(new Report(session.userId, reported, pairId));
            Lobby.log("chat report: " + session.userId + " reported " + reported + " (pair " + pairId + ")");
        }
    }

    /** Ends the session's pair, if any; the partner gets END and stays out of the queue. */
    private void endPair(Session session, boolean partnerMayReturn) {
        session.heldPairId = -1;
        Session partner = session.partner;
        if (partner == null) {
            return;
        }
        pastPairs.put(session.pairId, new String[]{session.userId, partner.userId});
        session.partner = null;
        partner.partner = null;
        partner.searching = false;
        JsonObject end = new JsonObject();
        end.addProperty("Continue", partnerMayReturn);
        partner.send("END", end);
        session.pairId = -1;
        partner.pairId = -1;
    }

    private void drop(Session session) {
        endPair(session, false);
        queue.remove(session);
        sessions.remove(session.connection);
        if (session.translationToken != null) {
            translationTokens.remove(session.translationToken);
        }
        session.loggedIn = false;
    }

    public void broadcastOnline() {
        JsonObject online = new JsonObject();
        online.addProperty("Online", online());
        for (Session session : sessions.values()) {
            if (session.loggedIn) {
                session.send("PUS", online);
            }
        }
    }

    /** Sends a request from the console (GEP, GPP, REN, NTF, KCK) to one client. */
    public synchronized boolean request(String userId, String header, JsonObject json) {
        Session session = find(userId);
        if (session == null) {
            return false;
        }
        session.send(header, json);
        if (header.equals("KCK")) {
            drop(session);
            session.connection.close();
            broadcastOnline();
        }
        return true;
    }

    /**
     * A moderator starts watching this client's stream through the TURN server on turnHost; null
     * when the client is not online.
     */
    public synchronized Observation observe(String userId, String turnHost) {
        Session session = find(userId);
        if (session == null) {
            return null;
        }
        Observation observation = new Observation(pairCounter.getAndIncrement(), session, turnHost);
        observations.put(observation.id, observation);
        return observation;
    }

    public synchronized long pairIdOf(String userId) {
        Session session = find(userId);
        return session == null ? -1 : session.pairId;
    }

    @Override
    public void onClose(WebSocket connection, boolean lost) {
        Session session = connection.getAttachment();
        if (session == null) {
            return;
        }
        boolean wasLoggedIn = session.loggedIn;
        synchronized (this) {
            if (lost && session.partner != null) {
                hold(session);
            }
            drop(session);
        }
        if (wasLoggedIn) {
            Lobby.log("chat closed " + session.userId);
            broadcastOnline();
        }
    }

    /** Ends the user's socket without a close frame, as a lost network does. */
    public void loseSocket(String userId) {
        Session session = find(userId);
        if (session != null) {
            session.connection.closeConnection(CloseFrame.ABNORMAL_CLOSE, "lost");
        }
    }

    private static String abbreviate(String text) {
        return text.length() > 200 ? text.substring(0, 200) + "…" : text;
    }
}
