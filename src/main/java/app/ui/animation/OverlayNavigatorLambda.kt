package app.ui.animation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Destination content that draws nothing
val emptyEntryContent: @Composable (NavBackStackEntry) -> Unit = { }
