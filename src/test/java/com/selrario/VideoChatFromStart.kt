package com.selrario

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.chat.api.data.repository.UserSessionRepositoryImpl
import com.chat.api.domain.model.SocialSession
import com.selrario.core.ui.utils.press.NoDelayClickableElement
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The app as a user with a stored session starts it: MainActivity on the video-chat screen, and a
 * finger's taps on what any of the app's windows shows.
 */
object VideoChatFromStart {
    /** Starts MainActivity with [session] stored (by default a bare one, which needs no backend). */
    fun start(session: SocialSession = SocialSession(token = "t", userId = 5)): MainActivity {
        UserSessionRepositoryImpl(ApplicationProvider.getApplicationContext()).storeSocialSession(session)
        // The chat screen animates without end: frames run only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    /**
     * Starts the app's activity that [from] starts next (for a result or not), as Android would;
     * the system's own (a permission request) are passed over.
     */
    fun startedBy(from: Activity): Activity {
        var intent: android.content.Intent? = null
        idleUntil("an activity started") { intent = shadowOf(from).nextStartedActivity; intent?.component != null }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get().also { idle() }
    }

    fun idle(millis: Long = 2000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // A change inside a window whose size stays (a drawer's content, its slide) is laid out as
        // the window draws, which Robolectric's windows don't: as Compose's test rule does when
        // idle, the layout is run here.
        AppFromStart.composeRoots().forEach { it.measureAndLayoutForTest() }
    }

    /** Runs the app on until [condition] holds (the sockets answer on their own threads). */
    fun idleUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached: $what")
            idle(20)
            Thread.sleep(10)
        }
    }

    /**
     * A finger's tap on the text shown in the newest window that shows it. The app's buttons share
     * one click throttle (a tap within 200 ms of the last one is dropped), so a user's pause comes first.
     */
    fun tap(text: String) {
        Thread.sleep(200)
        // A screen sliding in is tapped once it is on the screen.
        var found: Pair<ViewRootForTest, SemanticsNode>? = null
        idleUntil("\"$text\" on the screen") {
            found = AppFromStart.composeRoots().reversed().firstNotNullOfOrNull { root ->
                root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                    .firstOrNull { textOf(it) == text && it.boundsInRoot.left >= 0f && it.boundsInRoot.height > 0f }?.let { root to it }
            }
            found != null
        }
        val (root, node) = found!!
        touch(root, node)
    }

    /**
     * A finger's tap on the middle of the video chat's Start button (next during a dialog) or,
     * with [stop], its Stop button. On a phone both show an icon without a label: they are the
     * lowest two of the screen's pressable controls, Stop on the left.
     */
    fun tapChatButton(activity: Activity, stop: Boolean = false) {
        Thread.sleep(200)
        val root = AppFromStart.composeRoots().first { it.view.rootView === activity.window.decorView }
        val buttons = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .filter { node -> node.layoutInfo.getModifierInfo().any { it.modifier is NoDelayClickableElement } }
            .sortedByDescending { it.boundsInRoot.top }.take(2).sortedBy { it.boundsInRoot.left }
        touch(root, buttons[if (stop) 0 else 1])
    }

    private fun touch(root: ViewRootForTest, node: SemanticsNode) {
        val at = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            root.view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, at.x, at.y, 0))
            idle(50)
        }
        idle()
    }

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString("") { it.text }

    /** The texts the app's windows show. */
    fun texts(): List<String> = AppFromStart.composeRoots().flatMap { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).map { textOf(it) }.filter { it.isNotEmpty() }
    }

    /** What [view] shows, drawn as the screen draws it (under @GraphicsMode(NATIVE)). */
    fun screenshot(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** A colour's relative luminance as WCAG reckons it: 0 for black, 1 for white. */
    fun luminance(color: Int): Double = listOf(Color.red(color), Color.green(color), Color.blue(color))
        .map { it / 255.0 }.map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        .let { (r, g, b) -> 0.2126 * r + 0.7152 * g + 0.0722 * b }

    /**
     * How the shown text [text] stands out as a reader sees it: WCAG's contrast ratio, from 1 (not
     * seen) to 21, between the most common colour within the text's bounds (what lies behind it)
     * and the colour there farthest from it. The app's list rows (white on blue) reach 3, WCAG's
     * floor for large text.
     */
    fun textContrast(text: String): Double {
        val (root, node) = AppFromStart.composeRoots().reversed().firstNotNullOf { root ->
            root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).firstOrNull { textOf(it) == text }?.let { root to it }
        }
        val screen = screenshot(root.view)
        val bounds = node.boundsInRoot
        val shades = (bounds.left.toInt().coerceAtLeast(0) until bounds.right.toInt().coerceAtMost(screen.width)).flatMap { x ->
            (bounds.top.toInt().coerceAtLeast(0) until bounds.bottom.toInt().coerceAtMost(screen.height)).map { y -> luminance(screen.getPixel(x, y)) }
        }
        val behind = shades.groupingBy { it }.eachCount().maxBy { it.value }.key
        return shades.maxOf { (maxOf(it, behind) + 0.05) / (minOf(it, behind) + 0.05) }
    }
}
