package com.chat.api.domain.model

/**
 * One page of a chat history; messagesCount is the server's total, not the size of this page.
 */
data class MessageWrapper(
    val messagesCount: Long,
    val messages: List<MessageModel>
)
