package com.telbelia.ws

import logging.Logger
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import org.xbill.DNS.Address
import org.xbill.DNS.ExtendedResolver
import org.xbill.DNS.Lookup
import org.xbill.DNS.Resolver
import org.xbill.DNS.SimpleResolver

/**
 * Resolves host names through dnsjava, querying the default resolver and Cloudflare's resolvers
 * (plus Google's unless [isCloudFlareOnly] is set).
 */
class OkHttpDns(val isCloudFlareOnly: Boolean) : Dns {

    // Ensures the resolvers are set up only once
    private var initialized = false
    /**
     * Setup runs only on the first lookup; later calls return here before touching the resolvers.
     */
    @Synchronized
    private fun init() {
        if (!initialized) {
            initialized = true
        } else {
            return
        }

        // The flag is already set, so if building a resolver throws below, setup is not retried.
        try {
            val l1DnsServer = Lookup.getDefaultResolver() // Get in-app DNS server
            val cloudFlareServer = SimpleResolver("1.1.1.1") // Cloudflare's 1.1.1.1 DNS server
            val cloudFlareServer2 = SimpleResolver("1.0.0.1") // Cloudflare's 1.0.0.1 DNS server

            var tmpDnsChecks = arrayOf<Resolver>(
                l1DnsServer,
                cloudFlareServer,
                cloudFlareServer2
            )
            if (!isCloudFlareOnly) {
                tmpDnsChecks = arrayOf(
                    l1DnsServer,
                    cloudFlareServer,
                    cloudFlareServer2,
                    SimpleResolver("8.8.8.8"),
                    SimpleResolver("8.8.4.4")
                )
            }

            // ExtendedResolver sends each query across all listed resolvers and takes the first
            // usable answer.
            val res = ExtendedResolver(tmpDnsChecks)
            // Replaces the process-wide dnsjava default, so every later Lookup uses this set.
            Lookup.setDefaultResolver(res) // Set app's DNS server

        } catch (e2: UnknownHostException) {
            Logger.logError(e2)
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        init()
        // OkHttp always receives exactly one address here, even when the name has several.
        return listOf(Address.getByName(hostname))
    }


}
