/*
 * Keeps a shared list of addresses for a TURN host and hands them out one at a time.
 * resolveIfNeeded first tries a TCP connect to the host on port 3478, and only when that fails
 * does it look the name up through Cloudflare's JSON DNS-over-HTTPS endpoint, system DNS, or both,
 * within a caller-given timeout. A non-empty result replaces the list and resets the cursor, after
 * which getIpFromResolvedIps cycles through it. Both resolvers turn errors into an empty list, so
 * a failed lookup leaves the previous addresses in place.
 */
package com.chat.api.data.dns

import com.chat.api.data.utils.awaitFirstNotNull
import logging.Logger
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

object WebrtcDnsResolver {
    /**
     * Index of the next address to hand out; kept below resolvedIps.size by the modulo step and
     * reset to 0 whenever the list is replaced.
     */
    private var lastIpIndex = 0
    private val resolvedIps = mutableListOf<String>()
    /**
     * Guards resolvedIps and lastIpIndex together, so a read-and-advance never sees a
     * half-replaced list.
     */
    private val lock = Any()
    internal val client = OkHttpClient()

    private suspend fun isHostReachable(host: String, port: Int = 3478, timeoutMillis: Int = 1000): Boolean =
        withContext(Dispatchers.IO) {
            try {
                // A successful connect within timeoutMillis counts as reachable; any exception,
                // including a timeout or unknown host, counts as unreachable, and the socket is
                // closed either way.
                Socket().use { socket ->
                    socket.connect(
                        java.net.InetSocketAddress(host, port),
                        timeoutMillis
                    )
                    true
                }
            } catch (e: Exception) {
                false
            }
        }

    internal suspend fun resolveWithCloudflare(hostname: String): List<String> =
        withContext(Dispatchers.IO) {
            try {
                val url = "https://cloudflare-dns.com/dns-query?name=$hostname&type=A"

                val request = Request.Builder()
                    .url(url)
                    .addHeader("Accept", "application/dns-json")
                    .build()

                val response = client.newCall(request).execute()
                val body = response.body?.string() ?: return@withContext emptyList()

                val json = JSONObject(body)
                // A response without an Answer array yields an empty list; otherwise only type 1
                // (A record) entries are kept, so CNAME steps drop out, and their data strings
                // containing a dot are returned.
                val answer = json.optJSONArray("Answer") ?: return@withContext emptyList()

                (0 until answer.length())
                    .map { answer.getJSONObject(it) }
                    .filter { it.optInt("type") == 1 }
                    .map { it.optString("data") }
                    .filter { it.contains(".") }

            } catch (e: Exception) {
                emptyList()
            }
        }

    internal suspend fun resolveWithSystemDns(hostname: String): List<String> =
        withContext(Dispatchers.IO) {
            try {
                // getAllByName may return both IPv4 and IPv6 addresses; all are passed on as text
                // without filtering.
                val addresses = java.net.InetAddress.getAllByName(hostname)
                addresses.map { it.hostAddress }
            } catch (e: Exception) {
                emptyList()
            }
        }

    /** Hands out the resolved IPs in round-robin order, or null when none are known. */
    fun getIpFromResolvedIps(): String? {
        synchronized(lock) {
            if (resolvedIps.isNotEmpty()) {
                val value = resolvedIps[lastIpIndex]
                // With three addresses and index 2, this returns the third one and wraps the index
                // back to 0.
                lastIpIndex = (lastIpIndex + 1) % resolvedIps.size
                Logger.logger.log("getIpFromResolvedIps " + value)
                return value
            }
        }
        return null
    }

    /**
     * Resolves the TURN host to IPs only when it cannot be reached directly,
     * either through Cloudflare alone or through whichever of system DNS and Cloudflare answers first.
     */
    suspend fun resolveIfNeeded(hostname: String, timeMillis: Long, checkWithCloudFlare: Boolean) {
        if (isHostReachable(hostname)) {
            Logger.logger.log("Turn address " + hostname + " reached")
        } else {
            // Null here means the lookup overran timeMillis, which leaves the stored list
            // untouched.
            val ips = withTimeoutOrNull(timeMillis = timeMillis) {
                if (checkWithCloudFlare) {
                    resolveWithCloudflare(hostname)
                } else {
                    awaitFirstNotNull(
                        this, *arrayOf<suspend CoroutineScope.() -> List<String>?>(
                            {
                                try {
                                    // An empty answer is turned into null, so it is treated the
                                    // same as a failed lookup.
                                    resolveWithSystemDns(hostname).takeIf { it.isNotEmpty() }
                                } catch (_: Throwable) {
                                    null
                                }
                            },
                            {
                                try {
                                    resolveWithCloudflare(hostname).takeIf { it.isNotEmpty() }
                                } catch (_: Throwable) {
                                    null
                                }
                            }
                        ),
                    )
                }
            }
            if (!ips.isNullOrEmpty()) {
                Logger.logger.log("Turn address " + hostname + " ips " + ips)
                // Clear, add and index reset happen under one lock so getIpFromResolvedIps never
                // indexes past the new size.
                synchronized(lock) {
                    resolvedIps.clear()
                    resolvedIps.addAll(ips)
                    lastIpIndex = 0
                }
            }
        }
    }
}
