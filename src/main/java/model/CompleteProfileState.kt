package model

/**
 * What the complete-profile screen draws: its pages in order and the index of the page shown. It
 * is read from the view model's ProfileState (app.completeprofile.toCompleteProfileState), page
 * for page, so stepIndex is the view model's index; an index outside the list shows no page.
 */
data class CompleteProfileState(
    val steps: List<ProfileStep>,
    val stepIndex: Int,
)
