package com.chat.api.data.network.client

import com.chat.api.domain.model.results.AppResult
import com.chat.api.domain.model.results.NetworkError
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET

class NetworkAppResultCallTest {

    interface AliasApi {
        @GET("alias")
        suspend fun alias(): AppResult<Any, NetworkError>
    }

    /** A 400 whose body holds only the alias validation error maps to that error, not to Generic2. */
    @Test
    fun anAliasValidationErrorIsMapped() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"validationErrors":{"alias":"the-nickname-is-taken"}}""".toByteArray()
            exchange.sendResponseHeaders(400, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
                .addCallAdapterFactory(NetworkAppResultCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(AliasApi::class.java)
            assertEquals(AppResult.Error(NetworkError.UserNameAlreadyTaken), runBlocking { api.alias() })
        } finally {
            server.stop(0)
        }
    }
}
