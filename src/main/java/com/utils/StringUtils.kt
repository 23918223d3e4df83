package com.utils

object StringUtils {

    /**
     * Joins the title of a permission notice with the reason the permission is needed, as one line
     * ("Permission required: Camera access is needed for video calls.").
     */
    fun getPermissionStringFromStrings(title: String, reason: String): String {
        return "$title: $reason"
    }
}
