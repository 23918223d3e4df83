/*
 * Maps a range value to its list index by subtracting the range's first value; with first 18, a
 * value of 25 gives index 7.
 */
package completeprofile.ui

import androidx.compose.foundation.lazy.LazyListState
import completeprofile.ui.ageRange as vbList

//快速滚动到指定位置
suspend fun ScrollToItemSuspend(listState: LazyListState, itemValue: Int) {
    listState.scrollToItem(itemValue - vbList.first)
}
