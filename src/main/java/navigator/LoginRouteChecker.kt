/*
 * Reports whether the nav host currently shows the login screen.
 */
package navigator

import androidx.navigation.NavHostController
import com.selrario.MainActivity
import com.selrario.features.login.LoginScreenDestination
import app.activity.handlers.NavigationGuard
import route.currentRouteBase

class LoginRouteChecker(
    activity: MainActivity, val navController: NavHostController,
) : NavigationGuard {
    fun isLoginScreen(): Boolean {
        // True only when currentRouteBase equals the JVM class name of LoginScreenDestination.
        return navController.currentRouteBase == LoginScreenDestination::class.java.name
    }
}
