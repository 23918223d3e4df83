/*
 * Holds a page type and two theme flags as an ActionControls value, printed under the shorter
 * label Initial.
 */
package webinfo

data class InitialState(
    val type: WebPage,
    val isDarkMode: Boolean,
    val isDrawerVersion: Boolean
) : ActionControls {
    override fun toString(): String =
        "Initial(type=$type, isDarkMode=$isDarkMode, isDrawerVersion=$isDrawerVersion)"
}
