package webinfo

/**
 * The title of a web info page, picked by WebViewScreenDestination.pageTypeIndex. The order
 * follows WebPage's ordinals: index 0 is the rules page and index 1 the privacy (legal) page.
 */
enum class PageType {
    Rules,
    Legal,
    Help,
}
