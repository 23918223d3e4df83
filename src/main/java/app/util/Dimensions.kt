package app.util

/**
 * Checks a pixel size before it is used as an image dimension: it must be positive.
 */
fun validateDimension(px: Int) {
    require(px > 0) { "px must be > 0." }
}
