package com.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.net.URI;

/**
 * URL helpers and the User-Agent sent on the lobby and messaging sockets.
 */
public final class URLUtils {
    private static String appPart = "app/0";

    private URLUtils() {
    }

    /**
     * Host of the URL, e.g. "ws.example" for "wss://ws.example/ws"; null when the text has no host.
     */
    public static String getDomainFromUrl(String rawUrl) {
        if (rawUrl == null) {
            return null;
        }
        try {
            return new URI(rawUrl.trim()).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Takes the package name and version from the installed app once, at start.
     */
    public static void initSocketHeader(Context context) {
        String version = "0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (Exception ignored) {
        }
        appPart = context.getPackageName() + "/" + version;
    }

    /**
     * For example "com.example.app/1.0 (Android 14; Pixel 7) okhttp". The last word names the
     * socket client, so the server can tell the two transports apart.
     */
    public static String buildSocketHeader(boolean okHttp) {
        return appPart + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ") "
                + (okHttp ? "okhttp" : "nv-websocket");
    }
}
