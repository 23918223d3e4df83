package app.dispatch

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.collection.MutableScatterSet
import androidx.compose.animation.core.AnimateAsStateKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.core.view.WindowCompat
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import com.android.billingclient.api.Purchase
import com.billing.IabApi
import com.selrario.MainActivity
import com.selrario.features.fenterio.FenteRioDestination
import com.google.firebase.messaging.FirebaseMessaging
import com.lanritia.BeginDialog
import com.lanritia.VideoChatInteractor
import com.lanritia.VideoChatHandler
import com.utils.FirebaseAnalitycsUtils
import app.channel.ValueChannel
import app.components.ComponentFactory
import app.content.ContentBlock
import app.diskcache.Logger2
import app.lambda.IndexedLambda
import app.models.LangModel
import app.mode.Mode
import app.mode.PrimaryAction
import app.mode.PrimaryMode
import app.mode.SecondaryAction
import app.mode.SecondaryMode
import app.modifiers.InteractionModifiers
import navigator.LoginRouteChecker
import app.prefs.PreferenceObserver
import app.schema.EnumSchema
import app.schema.EnumSchemaOwner
import app.schema.ObjectSchemaOwner
import app.schema.SchemaBuilder
import app.schema.descriptor.ObjectSchemaKind
import app.schema.descriptor.SchemaDescriptor
import app.theme.ThemeState
import app.util3.AppUtils
import app.work.WorkScope

// Runs the action selected by opcode on receiver with argument.
class DispatchAction(
    val opcode: Int,
    val receiver: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * Any opcode outside 0..20 falls through to the login-UI reset branch. Each branch casts
     * receiver and argument to its own types, so a mismatched pair throws ClassCastException.
     */
    override fun invoke(): Any? = when (opcode) {
        0 -> InteractionModifiers.register(
            Pair(receiver as ComponentFactory, argument as kotlin.jvm.internal.g),
        )
        1 -> {
            (receiver as SharedPreferences).unregisterOnSharedPreferenceChangeListener(
                argument as PreferenceObserver,
            )
            Unit
        }
        // The ContentBlock is stored wrapped in a TaggedInvoker with tag 9, not directly.
        2 -> {
            val handler = argument as ContentBlock
            val invoker = TaggedInvoker(
                handler,
                9,
            )
            (receiver as MutableState<Any?>).value = invoker
            Unit
        }
        // The schema is sized to the number of enum values, and fields are added in declaration
        // order. An enum with no values yields a schema with no fields.
        3 -> {
            val enumOwner = receiver as EnumSchemaOwner
            val values = enumOwner.values
            val schema: SchemaBuilder = EnumSchema(argument as String, values.size)
            for (value in values) {
                schema.addField(value.name, false)
            }
            schema
        }
        4 -> {
            val owner = argument as ObjectSchemaOwner
            AppUtils.buildStructureDescriptor(
                receiver as String,
                ObjectSchemaKind,
                emptyArray<SchemaDescriptor>(),
                IndexedLambda(owner, 7),
            )
        }
        // PrimaryMode maps to PrimaryAction and SecondaryMode to SecondaryAction. For any other
        // mode the callback is never called.
        5 -> {
            val mode = receiver as Mode
            val callback = argument as (Any?) -> Any?
            if (mode is PrimaryMode) {
                callback.invoke(PrimaryAction)
            } else if (mode is SecondaryMode) {
                callback.invoke(SecondaryAction)
            }
            Unit
        }
        6 -> AnimateAsStateKt.a(receiver as ValueChannel, argument)
        7 -> LazyStaggeredGridItemProviderKt.b(
            receiver as State<*>,
            argument as LazyStaggeredGridState,
        )
        8 -> TextFieldSelectionState.b(receiver as TextFieldSelectionState, argument as Handle)
        9 -> TextFieldSelectionState_androidKt.c(receiver as WorkScope, argument as Function1<*, *>)
        10 -> ComposerImpl.a(receiver as ComposerImpl, argument as MovableContentStateReference)
        11 -> Recomposer.b(receiver as MutableScatterSet<*>, argument as ControlledComposition)
        12 -> CompositionErrorContextImpl.a(receiver as CompositionErrorContextImpl, argument)
        13 -> NavController.NavControllerNavigatorState.a(
            receiver as NavController.NavControllerNavigatorState,
            argument as NavBackStackEntry,
        )
        14 -> DialogHostKt.d(receiver as DialogNavigator, argument as NavBackStackEntry)
        15 -> VideoChatHandler.applyBeginDialog(
            receiver as VideoChatInteractor,
            argument as BeginDialog,
        )
        // A null model skips the callback.
        16 -> {
            (argument as LangModel?)?.let { model ->
                (receiver as (LangModel) -> Any?).invoke(model)
            }
            Unit
        }
        // With a null activity nothing happens, and the argument is not even cast. A failing
        // startActivity, such as when no app handles the URI, is printed and swallowed rather than
        // thrown.
        17 -> {
            val activity = receiver as Activity?
            activity?.let {
                val url = argument as String
                try {
                    activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            Unit
        }
        // The status bar is always set to non-light appearance whatever the theme. Only the
        // navigation bar follows the theme.
        18 -> {
            val activity = receiver as ComponentActivity?
            activity?.window?.let { window ->
                WindowCompat.getInsetsController(window, window.decorView)
                    .isAppearanceLightStatusBars = false
            }
            // The argument is cast even when the activity is null, so a non-ThemeState argument
            // throws either way.
            val appearance = !(argument as ThemeState).isDarkMode
            activity?.window?.let { window ->
                WindowCompat.getInsetsController(window, window.decorView)
                    .isAppearanceLightNavigationBars = appearance
            }
            Unit
        }
        19 -> {
            // The receiver wins when both are set. The argument runs only if the receiver is null,
            // and when both are null this does nothing.
            val action = (receiver as (() -> Unit)?) ?: (argument as (() -> Unit)?)
            action?.invoke()
            Unit
        }
        // Purchase handling runs in a fixed sequence: analytics, consume and acknowledge, then
        // drop the ban dialog, subscribe to the topic and log in again.
        20 -> {
            val activity = receiver as MainActivity
            val applicationContext = activity.applicationContext
            FirebaseAnalitycsUtils.purchase(applicationContext)
            IabApi.shared().consumeAndAcknowledge(argument as Purchase)

            val loginRouteChecker = activity.navigator as LoginRouteChecker
            val navController = loginRouteChecker.navController
            // The back stack is popped only when the ban dialog is the current route, so no other
            // screen is removed.
            if (AppUtils.currentRouteBase(navController) ==
                FenteRioDestination::class.java.name
            ) {
                Logger2.instance.log("removeFenteRio")
                navController.popBackStack()
            }
            FirebaseMessaging.getInstance().subscribeToTopic("payedUsers")
            activity.videoChatInteractor.relogin()
            Unit
        }
        else -> {
            val activity = receiver as MainActivity
            activity.setLoggedInUi(false, true)
            // Login permissions are requested only when the login screen is not already showing.
            if (!(argument as LoginRouteChecker).isLoginScreen()) {
                activity.handleLoginPermissions(true)
            }
            Unit
        }
    }
}
