/*
 * Adds one lazy-list item per entry of ageRange, each rendered by ContentSlot with its index and
 * the shared sizes, spacing and theme.
 */
package completeprofile.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Dp
import app.ui.ThemeParams
import completeprofile.ui.ageRange as vbList

fun LazyListScope.LazyRowItemsContent(
    listState: LazyListState,
    itemWidth: Dp,
    itemHeight: Dp,
    palette: ThemeParams,
    cardSpacing: Dp,
    rightInnerPadding: Dp
) {
    items(vbList.count()) { index ->
        ContentSlot(index, listState, itemWidth, itemHeight, palette, cardSpacing, rightInnerPadding)
    }
}
