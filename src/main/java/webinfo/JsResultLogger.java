/*
 * Counts a null result or the JSON-quoted string success as success; any other text is written
 * both to the Crashlytics log and the debug logger.
 */
package webinfo;

import android.webkit.ValueCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger;

/**
 * Receives the result of evaluated JavaScript; kind 0 ignores it, other kinds log it.
 */
public final class JsResultLogger implements ValueCallback<String> {

    public final int kind;

    public JsResultLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(final String jsResult) {
        switch (kind) {
            case 0 -> {
            }
            default -> {
                // The quotes belong in the comparison because evaluateJavascript returns
                // JSON-encoded values, so a script returning success arrives as "success".
                if (jsResult == null || jsResult.equals("\"success\"")) {
                    Logger.tree.debug("JS executed successfully");
                } else {
                    FirebaseCrashlytics.getInstance().log("JS Error: " + jsResult);
                    Logger.tree.debug("JS Error: " + jsResult);
                }
            }
        }
    }
}
