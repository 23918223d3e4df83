/*
 * Holds the access token and permission sets produced by a login.
 */
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * JvmOverloads adds a Java constructor without the authentication token, which then stays null.
 */
data class LoginResult @JvmOverloads constructor(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
)
