/*
 * UI event carrying the CompleteProfileParams for a complete-profile dialog.
 */
package app.ui.event

import app.completeprofile.CompleteProfileParams

internal data class ShowCompleteProfileDialog(val params: CompleteProfileParams): UiEvent
