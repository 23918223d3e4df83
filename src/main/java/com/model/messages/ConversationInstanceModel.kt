/*
 * Holds the paging and display state of one conversation together with its loaded message models.
 * reset() returns most of this state to its defaults.
 */
package com.model.messages

import com.model.profile.socialNetworkUser.SocialNetworkUser
import java.util.Calendar

data class ConversationInstanceModel(
    var fullyLoadedMessagesHistory:Boolean = false,
    var sectionNumber: Int = 0,
    var isShowDividerPassed: Boolean = false,
    var socialUser: SocialNetworkUser? = null,
    var messageIdForHistory: Long = 0L,
    val calendar: Calendar = Calendar.getInstance(),
    var preDayDateString: String = "",
    var messagesCount: Long = 0L,
    var messageModels: MutableList<ConversationMessageModel> = mutableListOf()
) {
    /**
     * Leaves socialUser and calendar untouched. Assigns a new empty list instead of clearing the
     * old one, so any reference held elsewhere keeps its messages.
     */
    fun reset() {
        fullyLoadedMessagesHistory = false
        sectionNumber = 0
        isShowDividerPassed = false
        messageIdForHistory = 0L
        preDayDateString = ""
        messagesCount = 0L
        messageModels = mutableListOf()
    }
}
