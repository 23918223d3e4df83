package menu

import app.videochat.action.VideoChatAction

/**
 * Developer panel: "Are you there?" stores the sample are-you-there dialog; [enabled] turns on
 * its motion check (NavigationInvoker kind 13 sends true, ClickAction code 3 false).
 */
data class PremiumClicked(val enabled: Boolean) : VideoChatAction
