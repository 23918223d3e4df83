package app.completeprofile.model

/**
 * The complete-profile dialog: its pages in order and the index of the page shown.
 * emailConfirmed turns true once the server reports, over the socket's settings channel, that the
 * user has confirmed the email.
 */
data class ProfileState(
    val items: List<ProfileItem>,
    val index: Int,
    val emailConfirmed: Boolean = false,
)
