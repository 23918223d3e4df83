/*
 * Wraps a string-keyed map of extra values and provides a shared empty instance.
 */
package app.dispatch

data class Extras(val data: Map<String, Any?>) {
    companion object {
        val EMPTY = Extras(LinkedHashMap<String, Any?>().toMap())
    }
}
