package app.videochat

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.chat.api.data.repository.UserSessionRepositoryImpl
import com.chat.api.domain.model.SocialSession
import com.google.gson.JsonObject
import com.selrario.AppFromStart
import com.selrario.MainActivity
import com.selrario.VideoChatFromStart
import config.session.UrlConfig
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.backend.Backend
import standin.backend.PeerClient

/**
 * The app started as a user with a stored session starts it, against the backend stand-in on the
 * loopback address (reached through the app's stored URL configuration), with the stand-in's peer
 * clients as partners.
 */
class ChatFromStart {
    val backend = Backend("127.0.0.1", 0, 0)
    val peers = mutableListOf<PeerClient>()
    lateinit var activity: MainActivity

    /** Starts MainActivity and waits until it is logged in to the chat server. */
    fun start(): MainActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.getSharedPreferences(UrlConfig.storageKey, 0).edit()
            .putString(UrlConfig.storageKey, backend.urlConfigJson().toString()).commit()
        UrlConfig.restoreConfig(app)
        UserSessionRepositoryImpl(app).storeSocialSession(SocialSession(token = "t", userId = 1))
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
        // The screen's endless animations would keep an idle main looper busy: frames come only
        // as the clock moves on.
        ShadowChoreographer.setPaused(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil("chat login") { activity.videoChatInteractor.messagingState.isLoggedInWithBinaryProcess }
        // The lobby's checks (VPN, location) log in again a few times at the start: the login
        // counts once the chat server keeps the same session for a while.
        val userId = activity.videoChatInteractor.videochatUserData!!.userId
        idleUntil("a lasting chat login") {
            val session = backend.chat.find(userId)
            runFor(1500)
            session != null && session === backend.chat.find(userId) &&
                activity.videoChatInteractor.messagingState.isLoggedInWithBinaryProcess
        }
        return activity
    }

    /**
     * A peer client of this gender, logged in and searching; with a camera, its video reaches the
     * app. Its dialog data (UDD), if given, goes out before the search, so the pair's BGD carries it.
     */
    fun searchingPeer(gender: Int, camera: Boolean = false, dialogData: JsonObject? = null): PeerClient =
        PeerClient(UrlConfig.loginWsUrl, gender).also {
            peers.add(it); if (camera) it.withCamera(); it.connect(); dialogData?.let(it::updateDialogData); it.search()
        }

    /** Runs the app on until the condition holds; [stepMillis] of the app's clock pass at each look. */
    fun idleUntil(what: String, stepMillis: Long = 16, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("not reached: $what")
    }

    /** The next message with this header that the peer got, while the app runs on. */
    fun awaitPeer(peer: PeerClient, header: String): PeerClient.Received {
        var found: PeerClient.Received? = null
        idleUntil("$header at the peer") {
            var next = peer.received.poll()
            while (next != null && found == null) {
                if (next.header == header) found = next else next = peer.received.poll()
            }
            found != null
        }
        return found!!
    }

    /** Runs the app on for a while (for what must not happen). */
    fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(20)
        }
    }

    /**
     * The screen as the display shows it: the window drawn as on a frame. The looper draws no
     * frames here, and Compose lays out what changed since the last one (a new AndroidView too)
     * when it is drawn.
     */
    fun drawScreen(): Bitmap = VideoChatFromStart.screenshot(activity.window.decorView)

    fun close() {
        AppFromStart.closeSockets()
        peers.forEach { it.close() }
        backend.stop()
    }
}

/** Where a view is in its window, as the screen shows it. */
fun View.boundsInWindow(): Rect {
    val at = IntArray(2).also(::getLocationInWindow)
    return Rect(at[0], at[1], at[0] + width, at[1] + height)
}
