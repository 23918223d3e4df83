/*
 * Holds a lateinit list of interlocutor users; reading it before assignment throws.
 */
package com.model.messages

import com.chat.api.data.model.SocialNetworkUserApiModel as SocialNetworkUserData

class Interlocutors {
    lateinit var interlocutors: MutableList<SocialNetworkUserData>
}
