package com.selrario.features.login

import kotlinx.serialization.Serializable

/**
 * Route of the login screen; it takes no arguments.
 */
@Serializable
object LoginScreenDestination
