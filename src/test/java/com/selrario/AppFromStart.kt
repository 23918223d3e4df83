package com.selrario

import android.Manifest
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import androidx.test.core.app.ApplicationProvider
import com.chat.api.data.repository.UserSessionRepositoryImpl
import com.chat.api.domain.model.SocialSession
import com.telbelia.ws.MessagingWebSocketWorker
import com.telbelia.ws.RegisterWebSocketWorker
import config.session.UrlConfig
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import navigator.LoginRouteChecker
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import route.currentRouteBase
import standin.GoogleAccount
import standin.backend.Backend
import standin.backend.Registry

/**
 * The app started as Android starts it, against the backend stand-in on the loopback address
 * (reached through the app's stored URL configuration) and the Google sign-in stand-in, and driven
 * the way a user would: frames come as the looper's clock moves on (every 16 ms), so a screen that
 * asks for a new layout on each frame can't keep the looper busy at one instant.
 */
class AppFromStart {
    val backend = Backend("127.0.0.1", 0, 0)
    val context: Application get() = ApplicationProvider.getApplicationContext()
    lateinit var activity: MainActivity

    private var prepared = false

    /**
     * Starts MainActivity (a further one when called again). The first call points the app at the
     * stand-in and grants the permissions a user would grant; it runs in the test itself, after
     * Robolectric has reset its state for the test.
     */
    fun start(): MainActivity {
        if (!prepared) {
            prepared = true
            resumeComposeDispatcher()
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            context.getSharedPreferences(UrlConfig.storageKey, 0).edit()
                .putString(UrlConfig.storageKey, backend.urlConfigJson().toString()).commit()
            UrlConfig.restoreConfig(context)
            shadowOf(context).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.POST_NOTIFICATIONS,
            )
        }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity
    }

    /**
     * Between two tests in one process Robolectric empties the main looper's queue and the main
     * Choreographer's callbacks, while Compose's main dispatcher (one per process) still counts the
     * frame and the queue run it had asked for as pending, and would wait for them for good: its
     * requests are made again.
     */
    private fun resumeComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val callback = field("dispatchCallback").get(dispatcher)
        if (field("scheduledFrameDispatch").getBoolean(dispatcher)) {
            dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }
        if (field("scheduledTrampolineDispatch").getBoolean(dispatcher)) {
            Handler(Looper.getMainLooper()).post(callback as Runnable)
        }
    }

    /** A session as sessions/google gives it, stored as the app stores it. */
    fun storeSession(): Registry.Account {
        val account = backend.registry.signIn("google", GoogleAccount.current().id)
        UserSessionRepositoryImpl(context).storeSocialSession(
            SocialSession(
                token = account.token, userId = account.id,
                videochatData = backend.registry.videochatData(account),
                videochatHmac = backend.registry.videochatHmac(account),
            ),
        )
        return account
    }

    /** The route shown; none until the activity's NavHost has given it its navigator. */
    fun route(of: MainActivity = activity): String? =
        try {
            (of.navigator as LoginRouteChecker).navController.currentRouteBase
        } catch (notYet: UninitializedPropertyAccessException) {
            null
        }

    /** Runs the main looper (its clock too) until [condition] holds; the sockets answer on their own threads. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        do {
            if (System.currentTimeMillis() >= end) throw AssertionError("timed out waiting for $what on ${if (::activity.isInitialized) route() else null}")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        } while (!condition())
    }

    /**
     * Taps the first node on screen that matches (or the clickable node holding it), as a user's tap
     * would; with [touch], or for a control that reads its own touches, by a touch on its middle.
     */
    fun click(touch: Boolean = false, matcher: (SemanticsNode) -> Boolean) {
        val (view, found) = viewsAndNodes().first { matcher(it.second) }
        var node: SemanticsNode? = found
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        if (node != null && !touch) {
            node.config[SemanticsActions.OnClick].action!!.invoke()
        } else {
            val center = found.boundsInRoot.center
            val time = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                val event = android.view.MotionEvent.obtain(time, time, action, center.x, center.y, 0)
                view.dispatchTouchEvent(event)
                event.recycle()
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Taps the link of this text in a text on screen: its LinkAnnotation's listener answers it. */
    fun clickLink(linkText: String) {
        val link = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .flatMap { it.getLinkAnnotations(0, it.length) }.map { it.item }
            .filterIsInstance<LinkAnnotation.Clickable>().first { it.tag == linkText }
        link.linkInteractionListener!!.onClick(link)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** The semantics nodes of every window shown (dialogs have their own), the top window's first. */
    fun nodes(): List<SemanticsNode> = viewsAndNodes().map { it.second }

    private fun viewsAndNodes(): List<Pair<View, SemanticsNode>> = rootViews().reversed().flatMap { root ->
        composeRoots(root).flatMap { owner -> owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { owner.view to it } }
    }

    fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }

    fun hasText(node: SemanticsNode, part: String): Boolean = part in text(node) || node.children.any { hasText(it, part) }

    fun close() {
        closeSockets()
        backend.stop()
    }

    companion object {
        /** The app's sockets are process-wide: they are closed with the stand-in. */
        fun closeSockets() {
            RegisterWebSocketWorker.shared().close()
            MessagingWebSocketWorker.shared().close()
            // The closed chat socket is dropped too, so the next test's first connect starts afresh.
            MessagingWebSocketWorker::class.java.getDeclaredField("mWebSocketClientMessaging")
                .apply { isAccessible = true }.set(MessagingWebSocketWorker.shared(), null)
        }

        /** The compose views of all the app's windows (activities and dialogs), oldest first. */
        fun composeRoots(): List<ViewRootForTest> = rootViews().flatMap { composeRoots(it) }

        @Suppress("UNCHECKED_CAST")
        private fun rootViews(): List<View> {
            val global = Class.forName("android.view.WindowManagerGlobal")
            val instance = global.getMethod("getInstance").invoke(null)
            return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        }

        private fun composeRoots(view: View): List<ViewRootForTest> = (view as? ViewRootForTest)?.let { listOf(it) }
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { composeRoots(group.getChildAt(it)) } }.orEmpty()
    }
}
