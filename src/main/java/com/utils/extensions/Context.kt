package com.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * Glide refuses to start a load for a destroyed activity, so a context that is, or wraps, a
 * finishing or destroyed activity is not valid. Any other context, such as the application, is.
 */
fun Context.isValidGlideContext(): Boolean {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return !current.isFinishing && !current.isDestroyed
        current = current.baseContext
    }
    return true
}
