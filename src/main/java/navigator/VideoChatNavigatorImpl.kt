/*
 * Answers the video chat view and chat action callbacks by navigating to a destination, showing a
 * simple dialog through the shared dialog navigator, starting another activity, or calling into
 * the host activity. Each callback's effect comes from its body, not its name: for example,
 * dismissDialog opens the countries screen and scrollToBottom starts a search. Activities started
 * here use the same fade in and fade out transition pair. VideoChatHost is an import alias of
 * MainActivity, so casting host only restates its type.
 */
package navigator

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.activity.handlers.ActivityCallback
import app.activity.handlers.ActivityRunnable
import app.activity.handlers.CameraSwitchListener
import app.activity.handlers.TranslationCallbackHandler
import app.completeprofile.CompleteProfileParams
import app.navigation.DialogResultState
import app.ui.event.ClearChats
import app.util2.toCompleteProfileDestination
import route.currentRouteBase
import app.videochat.VideoChatView
import dialog.ChatActions
import com.selrario.MainActivity as VideoChatHost
import com.selrario.MainActivity
import com.selrario.R
import com.selrario.core.ui.components.dialog.SimpleDialogDestination
import com.selrario.features.countries.CountriesActivity
import com.selrario.features.settings.SettingsActivity
import com.selrario.features.updateapp.UpdateAppDialogDestination
import com.lanritia.BanModel
import com.model.ChatMessage
import com.utils.ThreadUtils
import config.session.FacebookSession
import mappers.toBanDialogDestination
import webinfo.WebInfoIntents
import webinfo.WebPage

class VideoChatNavigatorImpl(
        private val navController: NavController,
        private val simpleDialogResult: DialogResultState,
        private val activity: Activity,
        private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
        private val host: VideoChatHost
) : VideoChatView, ChatActions {

        /**
         * Built on the same navController and dialog result state, so the dialogs it opens and the
         * results it reports share this back stack.
         */
        private val dialogNavigator =
                DialogNavigatorImpl(
                        navController = navController,
                        simpleDialogResult = simpleDialogResult
                )

        override fun showUpdateAppDialog(url: String) {
                val destination = UpdateAppDialogDestination(url)
                navController.navigate(destination)
        }

        override fun showCompleteProfileDialog(params: CompleteProfileParams) {
                val destination = params.toCompleteProfileDestination()
                navController.navigate(destination)
        }

        override fun showDialog(
                destination: SimpleDialogDestination
        ) {
                // The id argument is checked only when a simple dialog is on top; a matching id
                // means that dialog is already showing, and nothing is pushed.
                val isAlreadyOpen =
                        navController.currentRouteBase ==
                                SimpleDialogDestination::class.java.name

                if (isAlreadyOpen) {
                        // Null when there is no entry or no arguments, and null never equals an
                        // Int id, so the dialog is shown; for example, an open id 5 with a new id
                        // 7 stacks another dialog.
                        val currentId =
                                navController.currentBackStackEntry
                                        ?.arguments
                                        ?.getInt("id")
                        if (currentId != destination.id) {
                                dialogNavigator.showSimpleDialog(destination)
                        }
                } else {
                        dialogNavigator.showSimpleDialog(destination)
                }
        }

        /**
         * Opens the countries screen with the fade pair; it does not pop any dialog.
         */
        override fun dismissDialog() {
                activity.startActivity(Intent(activity, CountriesActivity::class.java))
                activity.overridePendingTransition(
                        R.anim.fade_in_fragment_screen,
                        R.anim.fade_fragment_screen
                )
        }

        /**
         * Opens the rules web page with no extra argument, using the same fade pair.
         */
        override fun onRetry() {
                activity.startActivity(
                        WebInfoIntents.createIntent(
                                activity,
                                WebPage.RULES,
                                null
                        )
                )
                activity.overridePendingTransition(
                        R.anim.fade_in_fragment_screen,
                        R.anim.fade_fragment_screen
                )
        }

        override fun showSelfMessage(selfMessage: ChatMessage.Self) {
                val host = this.host as MainActivity
                val fromAndToTranslationSame =
                        host.videoChatInteractor.translationStateModel.translateFrom ==
                                host.videoChatInteractor.translationStateModel.translateTo
                val isMessageValid =
                        host.videoChatInteractor.validateMessage(selfMessage.messageText)
                // One callback serves both paths: it is called directly below, or wrapped in
                // TranslationCallbackHandler for the worker.
                val addSelfMessage = ActivityCallback(host, 0)

                // Delivers the message straight away, copied with state 3, when neither
                // translation direction is required, both languages match, or the interactor
                // rejects the text; otherwise it goes through the translation worker.
                if ((!host.videoChatInteractor.translationStateModel.requireTranslateMessages &&
                                !host.videoChatInteractor.translationStateModel
                                        .requireTranslateMessagesFromOtherSide) ||
                                fromAndToTranslationSame ||
                                !isMessageValid
                ) {
                        addSelfMessage.invoke(selfMessage.copy(state = 3))
                        return
                }

                host.videoChatInteractor.translationWorker.translate(
                        host.videoChatInteractor.translationStateModel.translateFrom,
                        host.videoChatInteractor.translationStateModel.translateTo,
                        selfMessage,
                        TranslationCallbackHandler(addSelfMessage)
                )
        }

        /**
         * Forwards the result callback to the dialog navigator.
         */
        @Composable
        override fun OnSimpleDialogResult(callback: (Int?) -> Unit) {
                dialogNavigator.OnSimpleDialogResult(callback)
        }

        /**
         * Ends the session through the host's endSession(false, true).
         */
        override fun showLoading() {
                (host as MainActivity).endSession(false, true)
        }

        /**
         * Switches the stream's camera, passing a CameraSwitchListener built on the host.
         */
        override fun hideLoading() {
                val host = this.host as MainActivity
                host.streamManager.switchCamera(CameraSwitchListener(host))
        }

        override fun showEmptyState() {
                // The session flags change before the try, so they stay changed even if opening
                // settings fails.
                FacebookSession.getInstance().tokenValid = false
                FacebookSession.getInstance().analyticsEnabled = true

                try {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                        // The package URI selects this app's details page in system settings, and
                        // FLAG_ACTIVITY_NEW_TASK lets that page start as its own task.
                        val uri = Uri.fromParts("package", activity.packageName, null)
                        intent.data = uri
                        activity.startActivity(intent)
                } catch (e: Exception) {}
        }

        /**
         * Calls handleLoginPermissions(true) on the host; navigateBack does the same after
         * invalidating the token.
         */
        override fun clearMessages() {
                (host as MainActivity).handleLoginPermissions(true)
        }

        /**
         * Starts a search on the host.
         */
        override fun scrollToBottom() {
                (host as MainActivity).startSearch()
        }

        /**
         * Sets the logged-in UI with (true, true) first, then logs the interactor out.
         */
        override fun showKeyboard() {
                val host = this.host as MainActivity
                host.setLoggedInUi(true, true)
                host.videoChatInteractor.logout()
        }

        override fun showSimpleDialog(destination: SimpleDialogDestination) {
                dialogNavigator.showSimpleDialog(destination)
        }

        override fun navigateBack() {
                FacebookSession.getInstance().tokenValid = false
                (host as MainActivity).handleLoginPermissions(true)
        }

        /**
         * Launched through launcher, so the settings screen's result goes to that launcher's
         * callback.
         */
        override fun refreshChat() {
                launcher.launch(
                        Intent(activity, SettingsActivity::class.java)
                )
                activity.overridePendingTransition(
                        R.anim.fade_in_fragment_screen,
                        R.anim.fade_fragment_screen
                )
        }

        /**
         * Maps the ban model to its dialog destination and navigates there.
         */
        override fun showBabDialog(banModel: BanModel) {
                val destination = banModel.toBanDialogDestination()
                navController.navigate(destination)
        }

        override fun onChatClosed() {
                val host = this.host as MainActivity
                // Returns early only when no remote frame has arrived and no users are connected;
                // either one is enough to carry on.
                if (!host.chatViewModel.uiState.state.value.isFirstRemoteFrameIsAdded &&
                                host.permissionRequester.connectedUsers.value.isEmpty()
                )
                        return

                // The report is prepared before the chats are cleared, and then a host runnable is
                // posted to the UI thread.
                host.videoChatInteractor.prepareReport()
                host.chatViewModel.handleEvent(ClearChats)
                ThreadUtils.runOnUiThread(ActivityRunnable(host, 0))
        }
}
