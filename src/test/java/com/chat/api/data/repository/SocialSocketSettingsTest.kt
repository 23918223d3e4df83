package com.chat.api.data.repository

import com.chat.api.data.model.NetworkConfig
import com.chat.api.domain.model.SocialSocketSettings
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.ServerSocket
import java.security.MessageDigest
import java.util.Base64
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The app's MainApplication is not in the build yet (build/left-out.txt).
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class SocialSocketSettingsTest {

    /** Reads one masked client frame and returns its text. */
    private fun readFrame(input: InputStream): String {
        input.read()
        var length = input.read() and 0x7F
        if (length == 126) length = (input.read() shl 8) or input.read()
        val mask = input.readNBytes(4)
        val payload = input.readNBytes(length)
        return String(ByteArray(length) { (payload[it].toInt() xor mask[it % 4].toInt()).toByte() })
    }

    private fun writeFrame(output: OutputStream, text: String) {
        val payload = text.toByteArray()
        output.write(0x81)
        output.write(payload.size)
        output.write(payload)
        output.flush()
    }

    private fun InputStream.line(): String {
        val line = StringBuilder()
        while (true) {
            val c = read()
            if (c == -1 || c == '\n'.code) break
            if (c != '\r'.code) line.append(c.toChar())
        }
        return line.toString()
    }

    @Test
    fun anEmailConfirmedOnTheSettingsChannelReachesTheSubscriber() {
        // A one-connection ActionCable endpoint on the loopback: welcome, confirm the
        // subscription, then report the confirmed email on the channel it names.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        var subscribe = ""
        var cookie = ""
        thread(isDaemon = true) {
            server.accept().use { socket ->
                val input = socket.getInputStream()
                val output = socket.getOutputStream()
                val headers = generateSequence { input.line() }.takeWhile { it.isNotEmpty() }.toList()
                val key = headers.first { it.startsWith("Sec-WebSocket-Key:", true) }.substringAfter(':').trim()
                cookie = headers.firstOrNull { it.startsWith("Cookie:", true) }?.substringAfter(':')?.trim() ?: ""
                val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
                output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
                writeFrame(output, """{"type":"welcome"}""")
                subscribe = readFrame(input)
                val quoted = Gson().toJson(JsonParser.parseString(subscribe).asJsonObject["identifier"].asString)
                writeFrame(output, """{"type":"confirm_subscription","identifier":$quoted}""")
                writeFrame(output, """{"identifier":$quoted,"message":{"action":"EMAIL_CONFIRMED"}}""")
                Thread.sleep(2000)
            }
        }
        NetworkRepository.setUpConfig(NetworkConfig(actionCableUrl = "ws://127.0.0.1:${server.localPort}/cable"))
        val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserSessionRepository::class.java)) { _, _, _ -> null } as UserSessionRepository

        @Suppress("UNCHECKED_CAST")
        val settings = runBlocking {
            withTimeout(10_000) { (SocialSocketRepositoryImpl(session).subscribeSettings() as Flow<SocialSocketSettings>).first() }
        }

        assertEquals(SocialSocketSettings.EmailConfirmed, settings)
        assertTrue(subscribe.contains("\"command\":\"subscribe\"") && subscribe.contains("settings"))
        assertEquals("API_KEY=", cookie)
        server.close()
    }
}
