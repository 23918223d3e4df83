package com.utils

object UpdateUtils {

    /**
     * The version this client reports to the backend (X-Origin-id, ExtraUserData versionCode and
     * the stored lastAppVersionCode).
     */
    const val APP_VERSION_CODE = 1

    /**
     * Tells whether the login must stop at the update view. The server's per-origin data sets
     * where the view is shown (viewPosition; -1, the default when the data is absent, means
     * nowhere) and the lowest version it still serves (minVersionCode). On the login path that
     * goes on to a chat server (withChatAddress), the interactor's own floor
     * (minVersionCodeForUpdate) applies as well.
     */
    @JvmStatic
    fun needUpdate(viewPosition: Int, minVersionCode: Int, withChatAddress: Boolean, minVersionCodeForUpdate: Int): Boolean {
        if (viewPosition < 0) return false
        val required = if (withChatAddress) maxOf(minVersionCode, minVersionCodeForUpdate) else minVersionCode
        return APP_VERSION_CODE < required
    }
}
