package collections

/**
 * Helpers of the counting loops over sequences and iterables.
 */
object CollectionUtils {
    /**
     * A count went past Int.MAX_VALUE and wrapped negative; it fails instead of returning a
     * wrong count, as the standard library's count does.
     */
    fun throwCountOverflow(): Nothing = throw ArithmeticException("Count overflow has happened.")
}
