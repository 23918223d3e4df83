package app.settings.dialog

import app.ui.event.CapturePhotoClicked
import app.ui.event.StopClicked
import app.ui.event.ThirdAction
import app.videochat.action.AreYouThereAction
import app.videochat.action.BackPressedAction
import app.videochat.action.DeleteProfileAction
import app.videochat.action.DeleteRequestAction
import app.videochat.action.LogoutRequestAction
import app.videochat.action.OpenLanguagesAction
import app.videochat.action.ShowLongBanAction
import app.videochat.action.ShowShortBanAction
import app.videochat.action.ShowWantChatBanAction
import app.videochat.action.SwitchThemeAction
import app.videochat.action.VideoChatAction

/**
 * One click handler for many buttons and rows: invoking it passes the event that [clickType]
 * picks to [listener]. Codes 0 to 3 are the developer panel's ban and are-you-there rows, 19 to
 * 21 the video chat's preview, stop and start controls; any other code is passed on as the
 * number itself, for listeners that tell their buttons apart by it.
 */
class ClickAction(
    private val listener: Function1<Nothing, Any?>,
    private val clickType: Int
) : () -> Unit {

    override fun invoke() {
        val event: Any = when (clickType) {
            0 -> ShowWantChatBanAction
            1 -> ShowLongBanAction
            2 -> ShowShortBanAction
            3 -> AreYouThereAction(false)
            // The video chat's controls: the local preview, stop, and start (next while a dialog
            // is open).
            19 -> CapturePhotoClicked
            20 -> StopClicked
            21 -> ThirdAction
            else -> clickType
        }
        // The listener's parameter type is erased; the event must be what it expects for this code.
        @Suppress("UNCHECKED_CAST")
        (listener as (Any?) -> Any?).invoke(event)
    }

    /**
     * The events of the settings rows and the toolbar, which the settings screen sends to its
     * view model.
     */
    companion object {
        val ON_BACK_CLICK: VideoChatAction = BackPressedAction

        /** The toolbar's action button (shown in the drawer) asks to log out. */
        val ON_NEXT_CLICK: VideoChatAction = LogoutRequestAction

        /** The account row (the signed-in account) asks to log out. */
        val ON_ACCOUNT_CLICK: VideoChatAction = LogoutRequestAction

        val ON_SUBSCRIPTION_CLICK: VideoChatAction = SubscriptionClicked

        val ON_SWITCH_THEME_CLICK: VideoChatAction = SwitchThemeAction

        val ON_LANGUAGE_CLICK: VideoChatAction = OpenLanguagesAction

        /** Clearing the cache asks for a confirmation first. */
        val ON_CLEAR_CACHES_CLICK: VideoChatAction = DeleteRequestAction

        val ON_DELETE_USER_CLICK: VideoChatAction = DeleteProfileAction
    }

    /** The subscription row was clicked; the view model only logs it. */
    data object SubscriptionClicked : VideoChatAction
}
