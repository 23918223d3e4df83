package settings

import app.videochat.action.VideoChatAction

/**
 * The settings screen's confirm dialog with id 998 (reset cache: "really delete?") was confirmed.
 */
data object DialogConfirmedEvent : VideoChatAction

/**
 * The settings screen's confirm dialog with id 999 (logout: "really log out?") was confirmed.
 */
data object SecondaryDialogConfirmedEvent : VideoChatAction
