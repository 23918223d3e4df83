// Stands in for the app's backend (the servers behind its *.example hosts, which can't be had
// here): the HTTP side, on the JDK's HTTP server. Under /api/v1/ the social REST API that the
// app's AppApi calls: sessions (sign-in by provider and sessions/me), users/{id} (GET, PUT,
// DELETE), users/{id}/limits, relationship-dictionary, users/{id}/app_reviews and
// email_confirmations, with accounts and sessions in memory and X-Api-Key checked. Beside it the
// unban API (/moderation/api/v2/unbans/android), the signalling dictionaries (/dis/), the web
// info pages (/pages/{page}/{origin}/{lang}.html), the VPN probe (/vpn/) and the translation
// endpoint (/translate), which takes only tokens the chat server gave out with STT, and the
// bad-words list (/i18n/common.json).
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class RestServer {
    /** Relationship statuses the profile offers (the relationship dictionary). */
    private static final String[] RELATIONS = {"single", "in_relationship", "engaged", "married", "complicated", "searching"};

    /** The key ExcplicitWords decodes the list with (its rc4KeyBadWords). */
    private static final String BAD_WORDS_KEY = "RC4_KEY_PLACEHOLDER";

    private final Backend backend;
    private final Registry registry;
    private final HttpServer server;
    /** Where signalling dictionaries are looked up: {dir}/{version}/{wrd|ice}.dis. */
    static final Path dictionaries = Paths.get(System.getProperty("standin.dictionaries", "stubs/standin/backend/dis"));

    /** The highest dictionaries version served (a numbered folder holding both), 0 for none. */
    static int latestDictionariesVersion() throws IOException {
        int latest = 0;
        if (Files.isDirectory(dictionaries)) {
            try (java.util.stream.Stream<Path> versions = Files.list(dictionaries)) {
                for (Path version : (Iterable<Path>) versions::iterator) {
                    String name = version.getFileName().toString();
                    if (name.matches("\\d{1,9}") && Files.isRegularFile(version.resolve("ice.dis")) && Files.isRegularFile(version.resolve("wrd.dis"))) {
                        latest = Math.max(latest, Integer.parseInt(name));
                    }
                }
            }
        }
        return latest;
    }

    public RestServer(Backend backend, InetAddress address, int port) throws IOException {
        this.backend = backend;
        this.registry = backend.registry;
        server = HttpServer.create(new InetSocketAddress(address, port), 0);
        server.createContext("/api/v1/", this::api);
        server.createContext("/moderation/api/v2/", this::unban);
        server.createContext("/dis/", this::dictionary);
        server.createContext("/pages/", this::page);
        server.createContext("/vpn/", this::vpn);
        server.createContext("/translate", this::translate);
        server.createContext("/i18n/common.json", this::badWords);
        server.createContext("/moderation/words", this::badWords);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "standin-http");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // region The social API

    private void api(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/v1/".length());
            String method = exchange.getRequestMethod();
            String[] parts = path.split("/");
            String apiKey = header(exchange, "X-Api-Key");
            Registry.Account caller = apiKey == null ? null : registry.accountsByToken.get(apiKey);
            Lobby.log("REST " + method + " " + path + (caller != null ? " (account " + caller.id + ")" : ""));
            if (parts[0].equals("sessions") && parts.length == 2) {
                if (parts[1].equals("me") && method.equals("GET")) {
                    if (caller == null) {
                        error(exchange, 401, "unauthorized");
                        return;
                    }
                    json(exchange, 200, session(caller, false));
                    return;
                }
                if (method.equals("POST")) {
                    signIn(exchange, parts[1]);
                    return;
                }
            }
            if (caller == null) {
                error(exchange, 401, "unauthorized");
                return;
            }
            if (parts[0].equals("relationship-dictionary") && method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (int i = 0; i < RELATIONS.length; i++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", RELATIONS[i]);
                    item.addProperty("position", i);
                    list.add(item);
                }
                json(exchange, 200, list);
                return;
            }
            if (parts[0].equals("email_confirmations") && method.equals("POST")) {
                confirmEmail(exchange, caller);
                return;
            }
            if (parts[0].equals("users") && parts.length >= 2) {
                Registry.Account target;
                try {
                    target = registry.accounts.get(Long.parseLong(parts[1]));
                } catch (NumberFormatException e) {
                    target = null;
                }
                if (target == null) {
                    error(exchange, 404, "not found");
                    return;
                }
                users(exchange, method, parts, caller, target);
                return;
            }
            error(exchange, 404, "not found");
        } catch (RuntimeException e) {
            error(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    private void signIn(HttpExchange exchange, String provider) throws IOException {
        JsonObject body = JsonParser.parseString(body(exchange)).getAsJsonObject();
        // The sign-in token can't be verified against the provider here: the e-mail, else the id
        // token, else the access token names the account.
        String subject = firstOf(body, "email", "idToken", "accessToken", "receipt");
        if (subject == null || subject.isEmpty()) {
            error(exchange, 422, "no credentials");
            return;
        }
        boolean isNew = !registry.accountsBySubject.containsKey(provider + ":" + subject);
        Registry.Account account = registry.signIn(provider, subject);
        if (isNew && body.has("email") && !body.get("email").isJsonNull()) {
            account.profile.addProperty("email", body.get("email").getAsString());
        }
        json(exchange, 200, session(account, isNew));
    }

    private JsonObject session(Registry.Account account, boolean isNew) {
        JsonObject session = new JsonObject();
        session.addProperty("token", account.token);
        session.addProperty("user_id", account.id);
        session.addProperty("isBanned", registry.banOf("account:" + account.id) != null);
        session.addProperty("new", isNew);
        session.addProperty("videochatDataStr", registry.videochatData(account));
        session.addProperty("videochatHmac", registry.videochatHmac(account));
        session.addProperty("require_valid_auth_provider", false);
        // A confirmed e-mail leaves nothing to confirm: the session then names no confirmation.
        if (!account.emailConfirmed) {
            session.add("emailConfirmation", emailConfirmation(account));
        }
        // The fields the account still has to fill, as bits of aux_id: 9 the age (no birth year
        // yet), 10 the sex.
        int aux = (account.profile.has("birthYear") ? 0 : 1 << 9) | (account.profile.has("sex") ? 0 : 1 << 10);
        session.addProperty("aux_id", aux);
        return session;
    }

    private JsonObject emailConfirmation(Registry.Account account) {
        JsonObject confirmation = new JsonObject();
        if (account.profile.has("email")) {
            confirmation.add("email", account.profile.get("email"));
        }
        confirmation.addProperty("canChangeEmail", !account.emailConfirmed);
        confirmation.addProperty("emailConfirmationSent", account.profile.has("email") && !account.emailConfirmed);
        confirmation.addProperty("confirmPopupView", !account.emailConfirmed);
        return confirmation;
    }

    /**
     * A confirmation request sets the address to confirm; the stand-in has no mail, so the
     * address counts as confirmed at once and the settings channel is told.
     */
    private void confirmEmail(HttpExchange exchange, Registry.Account caller) throws IOException {
        JsonObject body = JsonParser.parseString(body(exchange)).getAsJsonObject();
        String email = firstOf(body, "email");
        if (email == null || !email.contains("@")) {
            error(exchange, 422, "email is invalid");
            return;
        }
        caller.profile.addProperty("email", email);
        caller.emailConfirmed = true;
        JsonObject container = new JsonObject();
        container.add("emailConfirmation", emailConfirmation(caller));
        json(exchange, 200, container);
        backend.cable.emailConfirmed(caller);
    }

    private void users(HttpExchange exchange, String method, String[] parts, Registry.Account caller, Registry.Account target) throws IOException {
        boolean own = caller == target;
        if (parts.length == 2) {
            if (method.equals("GET")) {
                json(exchange, 200, user(target));
            } else if (method.equals("PUT") && own) {
                JsonObject body = JsonParser.parseString(body(exchange)).getAsJsonObject();
                JsonObject fields = body.has("user") ? body.getAsJsonObject("user") : body;
                JsonObject errors = new JsonObject();
                for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                    if (field.getValue().isJsonNull() || field.getKey().equals("acceptsValidationErrors")) {
                        continue;
                    }
                    if (field.getKey().equals("alias") && field.getValue().getAsString().trim().length() < 2) {
                        JsonArray messages = new JsonArray();
                        messages.add("too_short");
                        errors.add("alias", messages);
                        continue;
                    }
                    target.profile.add(field.getKey(), field.getValue());
                }
                JsonObject user = user(target);
                if (errors.size() > 0) {
                    user.add("validationErrors", errors);
                }
                json(exchange, errors.size() > 0 && exchange.getRequestHeaders().getFirst("X-Accept-Errors") == null ? 422 : 200, user);
            } else if (method.equals("DELETE") && own) {
                registry.deleteAccount(target);
                json(exchange, 200, new JsonObject());
            } else {
                error(exchange, 403, "forbidden");
            }
            return;
        }
        if (parts[2].equals("limits") && method.equals("GET")) {
            JsonObject limits = new JsonObject();
            limits.addProperty("new_images_for_today", 0);
            limits.addProperty("new_subscriptions_for_today", 0);
            limits.addProperty("new_dialogs_for_today", 0);
            limits.add("default", limitSet(10, 10, 10, 3));
            limits.add("premium", limitSet(50, 100, 100, 10));
            json(exchange, 200, limits);
            return;
        }
        if (parts[2].equals("app_reviews") && method.equals("POST") && own) {
            JsonObject review = JsonParser.parseString(body(exchange)).getAsJsonObject();
            target.appReviews.add(review);
            json(exchange, 200, session(target, false));
            return;
        }
        error(exchange, 404, "not found");
    }

    private static JsonObject limitSet(int images, int subscriptions, int dialogs, int complaints) {
        JsonObject set = new JsonObject();
        set.addProperty("images", images);
        set.addProperty("subscriptions", subscriptions);
        set.addProperty("dialogs", dialogs);
        set.addProperty("complaints", complaints);
        return set;
    }

    private JsonObject user(Registry.Account account) {
        JsonObject user = account.profile.deepCopy();
        user.remove("email");
        user.addProperty("id", account.id);
        user.addProperty("premium", false);
        user.addProperty("hasAvatar", false);
        user.addProperty("banned", registry.banOf("account:" + account.id) != null);
        JsonArray providers = new JsonArray();
        providers.add(account.provider);
        user.add("linkedLoginProviders", providers);
        return user;
    }

    // endregion

    // region Unban, dictionaries, pages, VPN probe, translation

    /**
     * The unban purchase: the ban named by ban_id is lifted when the receipt, its signature and
     * the transaction id are all there and the receipt is paid (Registry.paidReceipts, as no store
     * can be asked here); an unpaid receipt is refused.
     */
    private void unban(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String path = exchange.getRequestURI().getPath();
        Lobby.log("REST " + exchange.getRequestMethod() + " " + path + " ban " + query.get("ban_id"));
        if (!path.endsWith("/unbans/android") || !exchange.getRequestMethod().equals("POST")) {
            error(exchange, 404, "not found");
            return;
        }
        if (isBlank(query.get("receipt")) || isBlank(query.get("signature")) || isBlank(query.get("transaction_id"))) {
            error(exchange, 422, "receipt missing");
            return;
        }
        if (!registry.paidReceipts.contains(query.get("receipt"))) {
            error(exchange, 402, "receipt not paid");
            return;
        }
        long banId;
        try {
            banId = Long.parseLong(query.get("ban_id"));
        } catch (NumberFormatException e) {
            error(exchange, 422, "ban_id missing");
            return;
        }
        if (!registry.unban(banId)) {
            error(exchange, 404, "no such ban");
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("ban_id", banId);
        result.addProperty("unbanned", true);
        json(exchange, 200, result);
    }

    private void dictionary(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/dis/".length());
        Path file = dictionaries.resolve(name).normalize();
        if (name.contains("..") || !file.startsWith(dictionaries) || !Files.isRegularFile(file)) {
            error(exchange, 404, "no dictionary " + name);
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    }

    /**
     * The bad-words list (API_URL_REGULAR_BAD_WORDS and _V2): the patterns the console added, as
     * a JSON array coded the way the app's ExcplicitWords reads it ({"data": RC4.encryptData of
     * the array under the key the app reads it with}).
     */
    private void badWords(HttpExchange exchange) throws IOException {
        JsonArray words = new JsonArray();
        for (String word : backend.badWords) {
            words.add(word);
        }
        JsonObject body = new JsonObject();
        body.addProperty("data", com.utils.RC4.encryptData(words.toString(), BAD_WORDS_KEY));
        json(exchange, 200, body);
    }

    /** A web info page: its name, the origin and the language, as a small HTML document. */
    private void page(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/pages/".length()).split("/");
        if (parts.length != 3 || !parts[2].endsWith(".html")) {
            error(exchange, 404, "not found");
            return;
        }
        String page = escape(parts[0]);
        String lang = escape(parts[2].substring(0, parts[2].length() - ".html".length()));
        String html = "<!DOCTYPE html><html lang=\"" + lang + "\"><head><meta charset=\"utf-8\"><title>" + page
                + "</title></head><body><h1>" + page + "</h1><p>Origin " + escape(parts[1]) + ", language " + lang
                + ".</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The VPN probe loads a picture: the stand-in answers with a one-pixel PNG. */
    private void vpn(HttpExchange exchange) throws IOException {
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        send(exchange, 200, "image/png", png);
    }

    /**
     * The translation endpoint in the shape the app reads ([{"translations":[{"text","to"}]}]).
     * There is no translation model here: each text comes back marked with the target language,
     * so the app's translated-message path runs. Only STT tokens are accepted.
     */
    private void translate(HttpExchange exchange) throws IOException {
        String authorization = header(exchange, "Authorization");
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
        if (token == null || !backend.chat.translationTokens.contains(token)) {
            error(exchange, 401, "token not valid");
            return;
        }
        Map<String, String> query = query(exchange);
        String to = query.get("to");
        if (isBlank(to)) {
            error(exchange, 400, "no target language");
            return;
        }
        JsonArray texts = JsonParser.parseString(body(exchange)).getAsJsonArray();
        JsonArray result = new JsonArray();
        for (JsonElement element : texts) {
            String text = element.getAsJsonObject().get("Text").getAsString();
            JsonObject translation = new JsonObject();
            translation.addProperty("text", to.equals(query.get("from")) ? text : "[" + to + "] " + text);
            translation.addProperty("to", to);
            JsonArray translations = new JsonArray();
            translations.add(translation);
            JsonObject item = new JsonObject();
            item.add("translations", translations);
            result.add(item);
        }
        json(exchange, 200, result);
    }

    // endregion

    // region HTTP helpers

    private static String firstOf(JsonObject body, String... keys) {
        for (String key : keys) {
            if (body.has(key) && !body.get(key).isJsonNull() && !body.get(key).getAsString().isEmpty()) {
                return body.get(key).getAsString();
            }
        }
        return null;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String header(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            String text = bytes.toString(StandardCharsets.UTF_8);
            return text.isEmpty() ? "{}" : text;
        }
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        json(exchange, status, body);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // endregion
}
