/*
 * Counts preview parameter values by walking the whole sequence.
 */
package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import collections.CollectionUtils

fun <T> PreviewParameterProvider<T>.countValues(): Int  {
    var index = 0
    for (it in values) {
        // The counter goes negative after Int.MAX_VALUE, which signals overflow.
        if (++index < 0) {
            CollectionUtils.throwCountOverflow()
        }
    }
    // An empty sequence gives 0.
    return index
}

fun <T> PreviewParameterProvider<T>.countAll(): Int {
    return countValues()
}
