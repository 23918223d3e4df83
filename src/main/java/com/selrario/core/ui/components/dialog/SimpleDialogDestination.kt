/*
 * Serializable arguments for a simple dialog: a title, a required positive button, an optional
 * negative button, and two dismissal flags that default to true.
 */
package com.selrario.core.ui.components.dialog

import kotlinx.serialization.Serializable

@Serializable
data class SimpleDialogDestination(
    @JvmField val id: Int = -1,
    val title: String,
    val positiveButtonText: String,
    val positiveButtonColorIndex: Int = 0, // Index of the RED button color
    val negativeButtonText: String? = null,
    val dismissOnClickOutside: Boolean = true,
    val dismissOnBackPress: Boolean = true,
)
