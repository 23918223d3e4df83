// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): starts the stand-in on the loopback address. One WebSocket port carries the lobby
// (/ws), the chat server (/chat) and the ActionCable (/cable); one HTTP port carries the REST
// API (/api/v1/), the unban API (/moderation/api/v2), the signalling dictionaries (/dis/), the
// bad-words list (/i18n/common.json), the web info pages (/pages/) and the translation endpoint
// (/translate). urlConfigJson() gives the app's URL configuration (the keys of URLConfigModel)
// pointing at all of them. main() also reads console commands (help lists them).
package standin.backend;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;

public final class Backend {
    public final Registry registry = new Registry();
    /** The bad-words patterns served to the app, added from the console. */
    public final java.util.List<String> badWords = new java.util.concurrent.CopyOnWriteArrayList<>();
    public final ChatServer chat = new ChatServer(registry);
    public final String host;
    private final WsServer wsServer;
    public final Lobby lobby;
    public final Cable cable;
    private final RestServer rest;

    /** Starts on host; a port of 0 takes a free one. */
    public Backend(String host, int wsPort, int httpPort) throws IOException {
        this.host = host;
        InetAddress address = InetAddress.getByName(host);
        wsServer = new WsServer(address, wsPort);
        lobby = new Lobby(registry, chat::online, chat::reportsAgainst, wsUrl() + "/chat");
        cable = new Cable(registry);
        wsServer.route("/ws", lobby);
        wsServer.route("/chat", chat);
        wsServer.route("/cable", cable);
        rest = new RestServer(this, address, httpPort);
        lobby.dictionariesVersion = RestServer.latestDictionariesVersion();
    }

    public String wsUrl() {
        return "ws://" + host + ":" + wsServer.getPort();
    }

    public String httpUrl() {
        return "http://" + host + ":" + rest.getPort();
    }

    /** The app's URL configuration (URLConfigModel's JSON keys) pointing at this stand-in. */
    public JsonObject urlConfigJson() {
        JsonObject urls = new JsonObject();
        urls.addProperty("API_URL_UNBAN_API_V2", httpUrl() + "/moderation/api/v2");
        urls.addProperty("API_URL_REGULAR_BAD_WORDS", httpUrl() + "/moderation/words");
        urls.addProperty("API_URL_REGULAR_BAD_WORDS_V2", httpUrl() + "/i18n/common.json");
        urls.addProperty("API_CHAT_URL_REGISTER", wsUrl() + "/ws");
        urls.addProperty("API_CHAT_URL_LOGIN", wsUrl() + "/ws");
        urls.addProperty("API_URL_PAGES", httpUrl() + "/pages/");
        urls.addProperty("VPN_URL", httpUrl() + "/vpn");
        urls.addProperty("TRANSLATION_URL", httpUrl() + "/translate?api-version=3.0");
        urls.addProperty("API_URL_CHATRULEZ_SOCIAL", httpUrl() + "/api/v1/");
        urls.addProperty("API_URL_CHATRULEZ_SOCIAL_BACKDOOR", httpUrl() + "/api/v1/");
        urls.addProperty("API_COMPRESSION_DICTIONARIES_URL", httpUrl() + "/dis/");
        urls.addProperty("API_URL_WS_LOC", wsUrl() + "/cable");
        return urls;
    }

    public void stop() {
        wsServer.stop();
        rest.stop();
    }

    /**
     * Arguments: [host] [wsPort] [httpPort], by default 127.0.0.1 8765 8766. Prints the URL
     * configuration for the app, then runs console commands until end of input.
     */
    public static void main(String[] args) throws IOException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
        int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 8766;
        Backend backend = new Backend(host, wsPort, httpPort);
        System.out.println("[standin] lobby " + backend.wsUrl() + "/ws, REST " + backend.httpUrl() + "/api/v1/");
        System.out.println("[standin] URL config (urlConfigStorageContent / API_URLS):");
        System.out.println(backend.urlConfigJson());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = console.readLine()) != null) {
            String answer = backend.command(line.trim());
            if (answer != null) {
                System.out.println(answer);
            }
        }
        // Without a console (input closed at once) the stand-in keeps serving until killed.
        Object forever = new Object();
        synchronized (forever) {
            try {
                forever.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** Runs one console command and returns what to print. */
    public String command(String line) {
        if (line.isEmpty()) {
            return null;
        }
        String[] words = line.split("\\s+");
        String userId = words.length > 1 ? words[1] : "";
        JsonObject json = new JsonObject();
        switch (words[0]) {
            case "help":
                return "users | reports | gep USER | gpp USER | ren USER | ntf USER [PICTURE] | kck USER 0|1\n"
                        + "ban USER|account:ID REASON DAYS [QUOTE] | unban BANID | ipban ADDR | ipunban ADDR\n"
                        + "social on|off | update MINVERSION URL | confirm ACCOUNTID | badword PATTERN | silence USER";
            case "users": {
                StringBuilder list = new StringBuilder("online " + chat.online());
                for (ChatServer.Session session : chat.loggedIn()) {
                    list.append("\n").append(session.userId).append(" pair ").append(chat.pairIdOf(session.userId));
                }
                return list.toString();
            }
            case "reports": {
                StringBuilder list = new StringBuilder();
                for (ChatServer.Report report : chat.reports) {
                    list.append(report.reporter).append(" -> ").append(report.reported).append(" pair ").append(report.pairId).append("\n");
                }
                return list.toString();
            }
            case "gep":
            case "gpp":
                // The picture requests name the pair whose picture is wanted.
                json.addProperty("PairId", chat.pairIdOf(userId));
                return sent(chat.request(userId, words[0].toUpperCase(), json));
            case "ren":
                return sent(chat.request(userId, "REN", json));
            case "ntf": {
                // No face seen: the app shows the are-you-there prompt with the given picture
                // (base64), or without one with its own camera's frame.
                JsonObject noFace = new JsonObject();
                noFace.addProperty("no_face", true);
                if (words.length > 2) {
                    noFace.addProperty("pic", words[2]);
                }
                json.addProperty("PairId", chat.pairIdOf(userId));
                json.add("Data", noFace);
                return sent(chat.request(userId, "NTF", json));
            }
            case "kck":
                json.addProperty("Reason", words.length > 2 ? Integer.parseInt(words[2]) : 0);
                return sent(chat.request(userId, "KCK", json));
            case "ban": {
                if (words.length < 4) {
                    return "ban USER|account:ID REASON DAYS [QUOTE]";
                }
                String quote = words.length > 4 ? line.substring(line.indexOf(words[4])) : "";
                Registry.Ban ban = registry.ban(userId, Long.parseLong(words[2]), Long.parseLong(words[3]), quote);
                json.addProperty("Reason", 1);
                chat.request(userId, "KCK", json);
                return "ban " + ban.banId;
            }
            case "unban":
                return registry.unban(Long.parseLong(userId)) ? "unbanned" : "no such ban";
            case "ipban":
                registry.ipBans.add(userId);
                return "ip ban " + userId;
            case "ipunban":
                registry.ipBans.remove(userId);
                return "ip ban lifted " + userId;
            case "social":
                lobby.requireSocial = "on".equals(userId);
                return "social login required: " + lobby.requireSocial;
            case "update":
                lobby.minVersionCode = Integer.parseInt(userId);
                lobby.updateUrl = words.length > 2 ? words[2] : "";
                return "min version " + lobby.minVersionCode;
            case "confirm": {
                Registry.Account account = registry.accounts.get(Long.parseLong(userId));
                if (account == null) {
                    return "no such account";
                }
                account.emailConfirmed = true;
                cable.emailConfirmed(account);
                return "email confirmed";
            }
            case "silence":
                registry.silenced.add(userId);
                return "silenced " + userId + " from the next login";
            case "badword":
                if (words.length < 2) {
                    return "badword PATTERN";
                }
                badWords.add(line.substring(line.indexOf(' ') + 1).trim());
                return badWords.size() + " bad-word patterns";
            default:
                return "unknown command (help)";
        }
    }

    private static String sent(boolean sent) {
        return sent ? "sent" : "no such user online";
    }
}
