// Part of the stand-ins for Google sign-in (a Google sign-in service, not reachable here): the one
// Google account the stand-in service signs in with, and the tokens it issues for it. The account
// is read from the system properties standin.google.email, standin.google.name and
// standin.google.id (with a fixed test account as default). When standin.google.cancel is "true",
// the user is taken to close the account chooser, and the sign-in answers as cancelled.
//
// The ID token has the form of a Google ID token (a JWT: base64url header, claims and an empty
// signature, "alg" "none" since nothing signs it here): iss, aud (the server client id asked for),
// sub, email, email_verified and name. It carries no issue or expiry time, so the service issues
// the same token for the same account and client each time, and a backend that names accounts by
// the token finds the same account again. The access token names the account and the scopes
// granted.
package standin;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleAccount {
    public static final String ISSUER = "https://accounts.google.com";

    public final String id;
    public final String email;
    public final String name;

    public GoogleAccount(String id, String email, String name) {
        this.id = id;
        this.email = email;
        this.name = name;
    }

    /** The account the stand-in service signs in with now. */
    public static GoogleAccount current() {
        return new GoogleAccount(
                System.getProperty("standin.google.id", "104857600000000000001"),
                System.getProperty("standin.google.email", "standin.user@example.com"),
                System.getProperty("standin.google.name", "Standin User"));
    }

    /** True when the user closes the account chooser instead of picking the account. */
    public static boolean cancelled() {
        return Boolean.parseBoolean(System.getProperty("standin.google.cancel", "false"));
    }

    /** An ID token for this account, for the client id the app asked for (the token's audience). */
    public String idToken(String audience) {
        try {
            JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
            JSONObject claims = new JSONObject()
                    .put("iss", ISSUER)
                    .put("aud", audience)
                    .put("sub", id)
                    .put("email", email)
                    .put("email_verified", true)
                    .put("name", name);
            return encode(header.toString()) + "." + encode(claims.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An access token for this account and the scopes granted with it. */
    public String accessToken(List<String> scopes) {
        return "standin-access." + encode(id + " " + String.join(" ", scopes));
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
