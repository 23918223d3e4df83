package com.chat.api.data.network.client

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

class RetryInterceptorTest {

    /** A server error is retried: the third try, answered 200, is the response the caller gets. */
    @Test
    fun serverErrorsAreRetriedUntilASuccess() {
        val requests = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = "answer".toByteArray()
            exchange.sendResponseHeaders(if (requests.incrementAndGet() < 3) 503 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(RetryInterceptor()).build()
            val request = Request.Builder().url("http://127.0.0.1:${server.address.port}/users").build()
            client.newCall(request).execute().use { assertEquals(200, it.code) }
            assertEquals(3, requests.get())
        } finally {
            server.stop(0)
        }
    }
}
