package com.chat.api.data.network.client

import com.chat.api.domain.repository.NetworkRepository
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

class SocialUrlInterceptorTest {

    /** A changed social URL moves the request to its host and keeps the request's path and query. */
    @Test
    fun aNewSocialUrlKeepsThePathAndQuery() {
        var seen = ""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            seen = exchange.requestURI.toString()
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        server.start()
        val before = NetworkRepository.networkConfig.value
        try {
            NetworkRepository.setUpConfig(before.copy(socialUrl = "http://127.0.0.1:${server.address.port}/"))
            val client = OkHttpClient.Builder().addInterceptor(SocialUrlInterceptor()).build()
            val request = Request.Builder().url("http://social.invalid/api/users/7?page=2").build()
            client.newCall(request).execute().use { assertEquals(204, it.code) }
            assertEquals("/api/users/7?page=2", seen)
        } finally {
            NetworkRepository.setUpConfig(before)
            server.stop(0)
        }
    }
}
