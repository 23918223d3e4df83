/*
 * Provides the content for a grid item that is only a 16 dp tall blank spacer.
 */
package app.countries

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val SpacerItemContent: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(16.dp))
}
