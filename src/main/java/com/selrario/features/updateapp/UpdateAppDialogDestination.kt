/*
 * Serializable destination that carries one required url string, with no default.
 */
package com.selrario.features.updateapp

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAppDialogDestination(val url: String)
