/*
 * Wraps a raw chat MessageModel with fields for showing it in a conversation list: formatted hour
 * and date strings, section and divider flags, and whether the current user sent it.
 */
package com.model.messages

import com.chat.api.domain.model.MessageModel
import com.model.profile.socialNetworkUser.DiffUtilCallbackInterface

/**
 * Every property has a default, so an instance can be created with no arguments.
 */
data class ConversationMessageModel(
    var rawMessageModel: MessageModel = MessageModel(
        0,
        "",
        false,
        0,
        0,
        0
    ),
    var sectionPosition: Int = 0,
    var timeHour: String = "",
    var dateTime: String = "",
    var dateTimeLocalized: String = "",
    var isNew: Boolean = true,
    var rawDate: Long = 0,
    var isCurrentUserMessage: Boolean = false,
    var isSection: Boolean = false,
    var isNewMessageDivider: Boolean = false,
    var isFirstMessageFromUser: Boolean = false,
): DiffUtilCallbackInterface {
}
