package completeprofile.contract

/**
 * What the complete-profile view model tells its dialog once, outside the state.
 */
sealed interface ProfileSideEffect {
    /** The last page has been submitted: the dialog closes. */
    data object Close : ProfileSideEffect
}
