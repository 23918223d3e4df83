package com.selrario.features.webinfo

import kotlinx.serialization.Serializable

/**
 * ruleCode may be left out and then stays null; pageTypeIndex is required.
 */
@Serializable
data class WebViewScreenDestination(
    val pageTypeIndex: Int,
    val ruleCode: Int? = null
)
