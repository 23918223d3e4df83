/*
 * Lays out every age in a LazyRow that is driven by the picker's shared list state and snapping
 * fling. The side padding lets any item be scrolled to the middle, and each index is drawn by
 * AgePickerItem.
 */
package completeprofile.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.ThemeParams

@Composable
internal fun BoxWithConstraintsScope.AgePickerRow(
    itemSize: Dp,
    listState: LazyListState,
    flingBehavior: FlingBehavior,
    minSize: Dp,
    colors: ThemeParams,
    fontSize: Float,
    minFontSize: Float
) {
    // The padding comes from BoxWithConstraints' maxWidth. For example, with a width of 360dp and
    // itemSize 64dp there is 148dp on each side, so the first and last items can reach the middle
    // like any other.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        // Side padding lets the first and last items reach the center.
        contentPadding = PaddingValues(
            horizontal = (maxWidth - itemSize) / 2
        ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        flingBehavior = flingBehavior
    ) {
        // There is one item for each of the 83 ages. The item turns its index back into an age.
        items(ageRange.count()) { index ->
            AgePickerItem(index, listState, itemSize, minSize, colors, fontSize, minFontSize)
        }
    }
}
