package com.model.messages

import com.model.SocialNetworkUserData

class Interlocutors {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var interlocutors: MutableList<SocialNetworkUserData>
}
