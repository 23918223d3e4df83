/*
 * Removes the system splash screen view as soon as its exit begins, so no exit animation plays.
 */
package app.activity.handlers

import android.annotation.SuppressLint
import android.window.SplashScreen
import android.window.SplashScreenView

@SuppressLint("NewApi")
class SplashExitListener() : SplashScreen.OnExitAnimationListener {

    override fun onSplashScreenExit(splashScreenView: SplashScreenView) {
        splashScreenView.remove()
    }
}
