package callbacks

/**
 * Takes the result a screen sends back when it closes (WebInfoIntents implements it for the web
 * info pages).
 */
interface ResultHandler {
    fun handleResult(result: Any?)
}
