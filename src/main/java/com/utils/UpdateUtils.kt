package com.utils

/**
 * Decides whether the lobby's PerOriginData asks this build to be updated before chatting.
 */
object UpdateUtils {
    /** No update view for this origin (the default -1 is handled the same way). */
    const val VIEW_NONE = 0

    /** Show the update view even though the lobby let this build in (ChatAddr present). */
    const val VIEW_ON_LOGIN = 1

    /** Show it only when the lobby refused this build (no ChatAddr). */
    const val VIEW_WHEN_REFUSED = 2

    /** Show it whenever this build is older than the minimum. */
    const val VIEW_ALWAYS = 3

    /**
     * True when versionCode is below minVersionCode and the view position covers this reply:
     * hasChatAddress says whether the lobby reply carried a chat server address.
     */
    fun needUpdate(viewPosition: Int, minVersionCode: Int, hasChatAddress: Boolean, versionCode: Int): Boolean {
        if (versionCode >= minVersionCode) return false
        return when (viewPosition) {
            VIEW_ON_LOGIN -> hasChatAddress
            VIEW_WHEN_REFUSED -> !hasChatAddress
            VIEW_ALWAYS -> true
            else -> false
        }
    }
}
