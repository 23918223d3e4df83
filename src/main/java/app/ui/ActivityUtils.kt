/*
 * Gives a context's first locale, turns on edge-to-edge with transparent dark system bars, and
 * finds the activity behind a context; ActivityUtils offers the same three as static calls for
 * Java.
 */
package app.ui

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import java.util.Locale

internal val Context.locale: Locale
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From API 24 the first entry of the configuration's locale list is used; the !! throws if
        // it is null.
        resources.configuration.locales.get(0)!!
    } else {
        @Suppress("DEPRECATION")
        resources.configuration.locale!!
    }

fun ComponentActivity.enableEdgeToEdge() {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
        navigationBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
    )
}

// Walks the ContextWrapper chain up to the hosting ComponentActivity, if any
fun Context.findActivity(): ComponentActivity? {
    var current = this
    while (current is ContextWrapper) {
        if (current is ComponentActivity) return current
        // Application contexts and other wrappers that are not activities are unwrapped; reaching
        // a base that is not a wrapper yields null.
        current = current.baseContext
    }
    return null
}

/**
 * The helpers above under one name, as Kotlin and Java callers reach them.
 */
object ActivityUtils {
    @JvmStatic
    fun findActivity(context: Context): ComponentActivity? = context.findActivity()

    @JvmStatic
    fun getLocale(context: Context): Locale = context.locale

    @JvmStatic
    fun enableEdgeToEdge(activity: ComponentActivity) = activity.enableEdgeToEdge()
}
