package com.utils

import android.os.Build

object VersionChecker {

    /**
     * From Android 15 (API 35) apps are drawn edge to edge behind the system bars, so the app lays
     * its content out itself and pads it by the safe-area insets.
     */
    @JvmStatic
    fun isApplySafeAreaPadding(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
}
