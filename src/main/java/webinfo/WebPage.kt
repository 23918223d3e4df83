package webinfo

/**
 * The web pages the app shows. A page travels by ordinal (in intents and in
 * WebViewScreenDestination.pageTypeIndex), and index 0 loads the rules, so RULES stays first.
 */
enum class WebPage {
    RULES,
    PRIVACY,
}
