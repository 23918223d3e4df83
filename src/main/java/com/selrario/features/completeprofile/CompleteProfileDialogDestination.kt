/*
 * Holds serializable destination arguments: two required flags, an optional email, and nullable
 * Boolean flags that default to false.
 */
package com.selrario.features.completeprofile

import kotlinx.serialization.Serializable

@Serializable
data class CompleteProfileDialogDestination(
    val requireAge: Boolean,
    val requireSex: Boolean,
    val email: String? = null,
    val canChangeEmail: Boolean? = false,
    val emailConfirmationSent: Boolean? = false,
    val confirmPopupView: Boolean? = false,
    val developerMode: Boolean = false,
)
