/*
 * Models the entries of a chat list as a closed set of three message kinds, each passing a sender
 * type and an id to the base class. Self and Other default to a random id taken from the low 64
 * bits of a UUID, while System always passes 0. Self also carries a translation progress value
 * drawn from the TranslationState constants.
 */
package com.model

import com.model.uimodels.countryModel.CountryModel
import java.util.UUID

sealed class ChatMessage(val userType: UserType, val id:Long) {

    data class Self(
        val messageId: Long = UUID.randomUUID().leastSignificantBits,
        val messageText : String,
        val messageTextTranslated: String? = null,
        val state: Int = TranslationState.UNKNOW,
    ) : ChatMessage(UserType.SELF, messageId)

    data class Other(
        val messageId: Long = UUID.randomUUID().leastSignificantBits,
        val messageText: String,
        val messageTextTranslated: String? = null,
        val countryModel: CountryModel,
    ) : ChatMessage(UserType.OTHER, messageId)

    /**
     * Every System message has id 0, so the id alone cannot tell two system entries apart.
     */
    data class System(
        val sysType: SysMess,
        val countryModel: CountryModel? = null
    ) : ChatMessage(UserType.SYS, 0)

    enum class UserType {
        OTHER, SELF, SYS
    }

    enum class SysMess {
        CONNECTED, WELCOME, FITLER_SEARCHING
    }

    /**
     * These are plain Int constants rather than an enum, so state can hold any Int, not just these
     * four.
     */
    object TranslationState {
        const val UNKNOW = 0
        const val TRANSLATED = 1
        const val WAITING = 2
        const val NOT_TRANSLATED = 3
    }
}
