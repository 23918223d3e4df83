package com.selrario.features.settings

import kotlinx.serialization.Serializable

/**
 * Route of the settings list, the start of the settings graph; it takes no arguments.
 */
@Serializable
object SettingsScreenDestination
