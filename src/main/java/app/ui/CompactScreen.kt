package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Whether the current window is compact (either side below the tablet width), by the rule of
 * isCompactWindow(Context) applied to the composition's context.
 */
@Composable
fun isCompactScreen(): Boolean = isCompactWindow(LocalContext.current)

/**
 * isCompactWindow(Context) for callers inside a composition.
 */
@Composable
fun isCompactWindow(): Boolean = isCompactScreen()
