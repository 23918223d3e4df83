/*
 * Forwards a caught throwable to Firebase Crashlytics as a non-fatal report.
 */
package com.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object ErrorHelper {

    fun recordException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

}
