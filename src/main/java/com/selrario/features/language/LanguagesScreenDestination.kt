package com.selrario.features.language

import kotlinx.serialization.Serializable

/**
 * Route of the language list; it takes no arguments.
 */
@Serializable
object LanguagesScreenDestination
