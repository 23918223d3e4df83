package app.ui.event

/**
 * Sent by the view model 200 ms after [ShowPermissionSettings]: the same event as
 * [ShowPermissionSettingsDialog], so the screen opens the dialog that leads to the permission settings.
 */
internal typealias PermissionEvent = ShowPermissionSettingsDialog
