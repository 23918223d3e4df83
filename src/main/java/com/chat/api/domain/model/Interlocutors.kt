package com.chat.api.domain.model

/**
 * The users the current user has chats with, in the server's order.
 */
data class Interlocutors(
    val interlocutors: List<SocialNetworkUser>
)
