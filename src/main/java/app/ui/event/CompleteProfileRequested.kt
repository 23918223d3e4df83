package app.ui.event

import app.completeprofile.CompleteProfileParams

/**
 * Chat event: the session asks the user to complete the profile with these params.
 */
data class CompleteProfileRequested(val value: CompleteProfileParams) : ChatEvent
