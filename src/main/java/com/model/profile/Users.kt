package com.model.profile

import com.model.SocialNetworkUserData

class Users {

    /**
     * Reading users before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var users: List<SocialNetworkUserData>

}
