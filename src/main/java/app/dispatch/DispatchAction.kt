/*
 * Holds a deferred action as a callable object: each instance keeps an opcode and two untyped
 * values, and invoking it picks one branch by opcode, casts the values to that branch's types and
 * performs a side effect. The branches unregister a preference listener, apply a dialog to a video
 * chat interactor, pass a language model to a callback, open a URL, set system bar appearance, run
 * one of two optional callbacks, finish a purchase, or reset the login UI. Every branch but 15
 * yields Unit.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat
import com.android.billingclient.api.Purchase
import com.billing.IabApi
import com.selrario.MainActivity
import com.selrario.features.fenterio.FenteRioDestination
import com.google.firebase.messaging.FirebaseMessaging
import com.lanritia.BeginDialog
import com.lanritia.VideoChatInteractor
import com.lanritia.VideoChatHandler
import com.utils.FirebaseAnalitycsUtils
import logging.Logger
import app.models.LangModel
import navigator.LoginRouteChecker
import app.prefs.PreferenceObserver
import app.ui.ThemeParams as ThemeState
import route.currentRouteBase

// Runs the action selected by opcode on receiver with argument.
class DispatchAction(
    val opcode: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * Any opcode outside 0..20 falls through to the login-UI reset branch. The opcodes that copy
     * library lambdas (0, 3, 4 and 6 to 14), and the copies of app lambdas 2 and 5, live in
     * DispatchActionLibraryCopies.kt; the app never creates them. Each branch casts
     * receiver and argument to its own types, so a mismatched pair throws ClassCastException.
     */
    override fun invoke(): Any? = when (opcode) {
        1 -> {
            (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(
                argument as PreferenceObserver,
            )
            Unit
        }
        // Unlike the other branches, this returns applyBeginDialog's result as invoke's value.
        15 -> VideoChatHandler.applyBeginDialog(
            receiver as VideoChatInteractor,
            argument as BeginDialog,
        )
        // A null model skips the callback, and receiver is cast only inside let, so a wrong
        // receiver type goes unnoticed while the model is null.
        16 -> {
            (argument as LangModel?)?.let { model ->
                (receiver as (LangModel) -> Any?).invoke(model)
            }
            Unit
        }
        17 -> {
            // A null activity skips the whole branch, including the cast of argument.
            val activity = receiver as Activity?
            activity?.let {
                val url = argument as String
                // Any exception from starting the activity, such as no app handling the URI, is
                // printed and swallowed, so the branch still yields Unit.
                try {
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Unit
        }
        18 -> {
            // Status bars are always taken out of light appearance, whatever the theme.
            val activity = receiver as ComponentActivity?
            activity?.window?.let { window ->
                WindowCompat.getInsetsController(window, window.decorView)
                    .isAppearanceLightStatusBars = false
            }
            // The theme cast runs even when activity is null; isDarkMode true gives false here, so
            // only a light theme turns on light navigation bars.
            val appearance = !(argument as ThemeState).isDarkMode
            activity?.window?.let { window ->
                WindowCompat.getInsetsController(window, window.decorView)
                    .isAppearanceLightNavigationBars = appearance
            }
            Unit
        }
        19 -> {
            // receiver wins: argument runs only when receiver is null, and both null does nothing.
            val action = (receiver as (() -> Unit)?) ?: (argument as (() -> Unit)?)
            action?.invoke()
            Unit
        }
        20 -> {
            val activity = receiver as MainActivity
            val applicationContext = activity.applicationContext
            // The purchase is logged to analytics before it is consumed and acknowledged.
            FirebaseAnalitycsUtils.purchase(applicationContext)
            IabApi.shared().consumeAndAcknowledge(argument as Purchase)

            val loginRouteChecker = activity.navigator as LoginRouteChecker
            val navController = loginRouteChecker.navController
            // Exactly one back-stack entry is popped, and only when the current route base equals
            // the destination class's name.
            if (navController.currentRouteBase ==
                FenteRioDestination::class.java.name
            ) {
                Logger.instance.log("removeFenteRio")
                navController.popBackStack()
            }
            FirebaseMessaging.getInstance().subscribeToTopic("payedUsers")
            // Relogin runs last, after the purchase is handled and the topic subscription is
            // requested.
            activity.videoChatInteractor.relogin()
            Unit
        }
        else -> {
            // Reached by every opcode outside 1 and 15 to 20, negatives included.
            val activity = receiver as MainActivity
            activity.setLoggedInUi(false, true)
            // Login permissions are handled only when the login screen is not showing.
            if (!(argument as LoginRouteChecker).isLoginScreen()) {
                activity.handleLoginPermissions(true)
            }
            Unit
        }
    }
}
