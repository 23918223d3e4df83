/*
 * Runs TranslationWorker against a local Backend on the loopback address, which the app reaches
 * because the test stores the backend's URL configuration and reloads it. Each translate call
 * waits until one of the three handler callbacks hands back the message, then checks its state.
 * State 3 comes back for each refused line: no token, an unknown token, the same language both
 * ways, too many words or too many letters. State 1 and a text tagged with the target language
 * come back for the accepted line. The last call shows that repeating that line is still answered
 * after the backend stops taking the token.
 */
package com.telbelia.translation

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.model.ChatMessage
import config.session.UrlConfig
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend

@RunWith(RobolectricTestRunner::class)
class TranslationWorkerTest {
    private val backend = Backend("127.0.0.1", 0, 0)

    @After
    fun tearDown() = backend.stop()

    /**
     * Against the stand-in's translation endpoint, reached through the app's URL configuration: only
     * a line within the limits, between two languages and with a token the chat server gave out is
     * translated, and the last translation is answered from the cache.
     */
    @Test
    fun translationRules() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // commit writes synchronously, so restoreConfig reads the backend's JSON at once.
        app.getSharedPreferences(UrlConfig.storageKey, 0).edit()
            .putString(UrlConfig.storageKey, backend.urlConfigJson().toString()).commit()
        UrlConfig.restoreConfig(app)
        val worker = TranslationWorker()
        val answers = LinkedBlockingQueue<ChatMessage.Self>()
        val handler = object : TranslationWorker.Handler {
            override fun messageTranslated(message: ChatMessage.Self) { answers.add(message) }
            override fun messageNotTranslated(message: ChatMessage.Self) { answers.add(message) }
            override fun messagePostTranslated(message: ChatMessage.Self) { answers.add(message) }
        }
        fun translate(from: String, to: String, text: String): ChatMessage.Self {
            worker.translate(from, to, ChatMessage.Self(messageText = text), handler)
            // Runs 10 ms of main-looper time, then sleeps, until a callback fills the queue. There
            // is no time limit, so a callback that never comes leaves the test waiting.
            while (answers.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
            return answers.poll()!!
        }

        assertEquals(3, translate("en", "de", "hello").state)
        worker.token = "not given out"
        assertEquals(3, translate("en", "de", "hello").state)
        worker.token = "given"
        // From here the backend accepts the worker's token, so only the language and length rules
        // can refuse the next lines.
        backend.chat.translationTokens.add("given")
        assertEquals(3, translate("en", "en", "hello").state)
        assertEquals(3, translate("en", "de", "one two three four five six seven eight nine").state)
        assertEquals(3, translate("en", "de", "a line that is longer than forty letters!").state)

        val translated = translate("en", "de", "hello")
        assertEquals(1, translated.state)
        assertEquals("[de] hello", translated.messageTextTranslated)
        // The service no longer takes the token: the answer comes from the cache.
        backend.chat.translationTokens.clear()
        assertEquals("[de] hello", translate("en", "de", "hello").messageTextTranslated)
    }
}
