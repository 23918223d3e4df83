/*
 * Holds a user list; reading users before assigning it throws.
 */
package com.model.profile

import com.chat.api.data.model.SocialNetworkUserApiModel as SocialNetworkUserData

class Users {

    lateinit var users: List<SocialNetworkUserData>

}
