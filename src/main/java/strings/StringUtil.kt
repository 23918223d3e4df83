package strings

/**
 * String checks for the Java files, which can't call the standard library's extension functions
 * with their default arguments.
 */
object StringUtil {
    /**
     * Whether [text] ends with [suffix], case-sensitively (a resource path ending in ".xml", for
     * example).
     */
    @JvmStatic
    fun endsWith(text: CharSequence, suffix: String): Boolean = text.endsWith(suffix)
}
