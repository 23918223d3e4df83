/*
 * Sealed set of social socket events; Friend, Favorite and Subscribe share identical fields (a
 * user id, a new count and a new total), so a when over them can be exhaustive.
 */
package com.chat.api.domain.model

sealed class SocialSocketNotification{
    data class Friend(
        val user: Long,
        val newCount: Int,
        val newTotal: Int
    ): SocialSocketNotification()
    data class Favorite(
        val user: Long,
        val newCount: Int,
        val newTotal: Int
    ): SocialSocketNotification()
    data class Subscribe(
        val user: Long,
        val newCount: Int,
        val newTotal: Int
    ): SocialSocketNotification()
    /**
     * Carries only a String payload, with no user or counts.
     */
    data class UnKnown(val data: String): SocialSocketNotification()
}
