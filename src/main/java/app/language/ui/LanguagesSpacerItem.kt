/*
 * Supplies a lazy-grid item body that draws only a 16 dp tall Spacer, adding a fixed vertical gap
 * within a lazy grid.
 */
package app.language.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

val LanguagesSpacerItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
}
