/*
 * Enumerates sex values with a numeric index and an optional text form, and parses text back into
 * an entry.
 */
package com.chat.api.domain.model

import androidx.annotation.Keep

@Keep
enum class SocialNetworkSex(
    val index: Int,
    val string: String?,
) {
    UNDEFINED(0, null),
    FEMALE(1, "female"),
    MALE(2, "male");

    companion object {
        /**
         * Only the exact strings "female" and "male" match; null, any other text or other casing
         * gives UNDEFINED.
         */
        fun getSex(string: String?): SocialNetworkSex = when (string) {
            FEMALE.string -> FEMALE
            MALE.string -> MALE
            else -> UNDEFINED
        }
    }
}
