package com.lanritia

import app.videochat.ChatFromStart
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selrario.VideoChatFromStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ModerationRequestsTest {
    private val chat = ChatFromStart()

    @After
    fun tearDown() = chat.close()

    /**
     * In a dialog opened from the start, the server's GEP asks for the own camera frame and the
     * connection data: the reply carries the camera frame and the open pair.
     */
    @Test
    fun gepIsAnsweredWithFrameAndRtcData() {
        val activity = chat.start()
        val partner = chat.searchingPeer(1)
        VideoChatFromStart.tapChatButton(activity)
        val begin = chat.awaitPeer(partner, "BGD")
        chat.idleUntil("dialog") { activity.videoChatInteractor.messagingState.isDialogOpened }

        val request = JsonObject()
        request.addProperty("GetRtcData", true)
        chat.backend.chat.request(activity.videoChatInteractor.videochatUserData!!.userId, "GEP", request)
        chat.idleUntil("GEP answer") { chat.backend.chat.answers.any { it.startsWith("GEP") } }
        val answer = JsonParser.parseString(chat.backend.chat.answers.first { it.startsWith("GEP") }.substring(3)).asJsonObject
        assertTrue(answer.get("Pic").asString.isNotEmpty())
        assertEquals(begin.json.get("PairId").asLong, JsonParser.parseString(answer.get("RtcData").asString).asJsonObject.get("PairId").asLong)
    }
}
