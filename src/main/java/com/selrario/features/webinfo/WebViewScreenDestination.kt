package com.selrario.features.webinfo

import kotlinx.serialization.Serializable
import webinfo.WebPage

/**
 * ruleCode may be left out and then stays null; pageTypeIndex is required.
 */
@Serializable
data class WebViewScreenDestination(
    val pageTypeIndex: Int,
    val ruleCode: Int? = null
) {
    /** The route to [webPage], which is kept by its ordinal. */
    constructor(webPage: WebPage, ruleCode: Int? = null) : this(webPage.ordinal, ruleCode)
}
