package app.videochat.action

/**
 * What the user does on the settings screen and its developer panel; VideoChatViewModel answers
 * each one in handleAction. The debug rows send the objects NavigationInvoker, ClickAction and
 * CallbackAdapter pick by their codes, so those objects (menu.*, slider.ValueChanged) are
 * VideoChatActions too and are named here as the view model reads them (MenuActions.kt).
 */
interface VideoChatAction
