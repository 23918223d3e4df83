package app.activity.handlers

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import updateapp.UpdateAppDialog as updateAppDialog
import com.selrario.features.updateapp.UpdateAppDialogDestination

/**
 * Content of the update-app dialog destination.
 */
val UpdateAppDialogRoute: @Composable (NavBackStackEntry) -> Unit = { navBackStackEntry ->
    val route = navBackStackEntry.toRoute<UpdateAppDialogDestination>()
    updateAppDialog(route.url)
}
