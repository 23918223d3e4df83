package com.lanritia

import app.videochat.ChatFromStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.webrtc.PeerConnection
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** In a class of its own: the app's chat socket is process-wide, and each class runs in its own process. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ObserverStreamTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * From the start, a moderator watches the user (OBS naming the TURN host, then its offer in
     * OWD): the app answers OWD, the observer gets the user's camera, and the observer connection
     * goes through the TURN server the moderator named, not the built-in default.
     */
    @Test
    fun observerGetsTheUsersVideo() {
        val activity = chat.start()
        val observation = chat.backend.chat.observe(activity.videoChatInteractor.videochatUserData!!.userId, chat.backend.host)!!
        chat.idleUntil("the user's video at the observer") { observation.frames.get() > 0 }
        assertTrue(chat.backend.chat.answers.any { it.startsWith("OWD") })
        val connection = activity.videoChatInteractor.streamManager!!.adminPeerConnection!!
        val config = PeerConnection::class.java.getDeclaredField("config").apply { isAccessible = true }.get(connection)
        val urls = (config as PeerConnection.RTCConfiguration).iceServers.flatMap { it.urls }
        assertTrue(urls.toString(), "turn:127.0.0.1:3478?transport=udp" in urls && urls.none { "203.0.113.10" in it })
    }
}
