package callbacks

/**
 * Receives the result of something it was handed to; an implementation decides what a result
 * means to it.
 */
interface ResultHandler {
    fun handleResult(result: Any?)
}
