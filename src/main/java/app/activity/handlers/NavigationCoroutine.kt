/*
 * Moves the app between the login screen and the video chat screen, using the nav controller held
 * by the activity's navigator. Navigation is skipped when the current route already matches the
 * target. The flag given at construction picks the target, and each target passes its own
 * PopUpToGraphCallback case number: 0 for login, 1 for video chat.
 */
package app.activity.handlers

import androidx.navigation.NavController

import com.selrario.MainActivity
import com.selrario.features.login.LoginScreenDestination
import com.selrario.features.videochat.VideoChatScreenDestination

import route.currentRouteBase
import navigator.LoginRouteChecker
import navigator.PopUpToGraphCallback

import logging.Logger

internal class NavigationCoroutine(private val navigateToLogin: Boolean, private val activity: MainActivity) {

        fun navigate() {
            // The navigator must be a LoginRouteChecker, or this cast throws ClassCastException.
            val checker = activity.navigator as LoginRouteChecker
            val navController: NavController = checker.navController
            if (navigateToLogin) {
                val currentRouteBase: String? = navController.currentRouteBase
                // Routes are compared with the destination's class name, so no duplicate entry is
                // pushed when the user is already on that screen.
                if (currentRouteBase != LoginScreenDestination.javaClass.name) {
                    navController.navigate(
                        LoginScreenDestination,
                        PopUpToGraphCallback(checker, 0)
                    )
                }
                Logger.log("navigate to Login current = " + navController.currentRouteBase)
            } else {
                val currentRouteBase: String? = navController.currentRouteBase
                Logger.log("navigate to video chat current $currentRouteBase")
                // A null route never matches, so navigation proceeds.
                if (currentRouteBase != VideoChatScreenDestination.javaClass.name) {
                    Logger.log("navigate to video chat")
                    navController.navigate(
                        VideoChatScreenDestination,
                        PopUpToGraphCallback(checker, 1)
                    )
                }
            }
        }
    }
