/*
 * Posts runnables to the main looper's queue, either at once or after a delay in milliseconds,
 * with a new Handler for each call.
 */
package com.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {

    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(runnable)
    }

    fun runOnUiThreadWithDelay(runnable: Runnable, delayMillis: Long) {
        Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis)
    }

}
