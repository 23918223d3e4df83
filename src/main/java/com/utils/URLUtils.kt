package com.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import okhttp3.OkHttp

object URLUtils {

    // Filled once by initSocketHeader; until then the header carries only the platform part.
    private var appPart: String = ""

    /**
     * Returns the host of the url, lower-cased, or null when the text has no host (a bare path or
     * an unparsable string).
     */
    @JvmStatic
    fun getDomainFromUrl(url: String?): String? {
        if (url.isNullOrEmpty()) return null
        val host = Uri.parse(url).host ?: return null
        return host.lowercase()
    }

    /**
     * Remembers the app's package and version for the User-Agent of the socket connections. Called
     * once when the network manager starts.
     */
    @JvmStatic
    fun initSocketHeader(context: Context) {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        appPart = context.packageName + "/" + (versionName ?: "unknown")
    }

    /**
     * Builds the User-Agent sent when a socket connects: the app part, the Android release and the
     * device model, then the client library, which differs between the OkHttp sockets (true) and
     * the nv-websocket-client ones (false).
     */
    @JvmStatic
    fun buildSocketHeader(isOkHttp: Boolean): String {
        val platform = "Android " + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL
        val client = if (isOkHttp) "okhttp/" + OkHttp.VERSION else "nv-websocket-client"
        val prefix = if (appPart.isEmpty()) "" else "$appPart "
        return "$prefix($platform) $client"
    }
}
