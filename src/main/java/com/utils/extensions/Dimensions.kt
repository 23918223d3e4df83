package com.utils.extensions

import android.content.res.Resources

/**
 * Pixels converted to dp at the display's density (the system resources, so no context is
 * needed), as a plain Float. For example, 30 px at density 3 gives 10f.
 */
val Int.toDp: Float
    get() = this / Resources.getSystem().displayMetrics.density

val Float.toDp: Float
    get() = this / Resources.getSystem().displayMetrics.density
