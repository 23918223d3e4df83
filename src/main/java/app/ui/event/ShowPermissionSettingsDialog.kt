/*
 * UI event carrying the text shown in a permission-settings dialog.
 */
package app.ui.event

internal data class ShowPermissionSettingsDialog(val message: String): UiEvent
