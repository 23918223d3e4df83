package model

import app.ui.state.UiState

/**
 * One page of the complete-profile screen: the sex and age page, the page where the email is
 * entered and sent, or the page that asks the user to open the confirmation mail.
 */
sealed interface ProfileStep : UiState {
    /** Whether a page comes before this one, so that the toolbar's back button leads somewhere. */
    val hasPrevious: Boolean

    fun hasBackButton(): Boolean = hasPrevious

    /**
     * The toolbar names the dialog on the pages the user fills in; the confirm-email page shows a
     * title of its own in its content.
     */
    fun hasTitle(): Boolean = this !is ConfirmEmailStep
}
