package model

import com.model.commonModels.SexModel

/**
 * What the user does on the complete-profile screen. The dialog turns each into the view model's
 * ProfileAction (app.completeprofile.dispatch).
 */
sealed interface CompleteProfileAction {
    /** The page's main button was pressed on [step]. */
    data class Continue(val step: ProfileStep) : CompleteProfileAction

    /** The email field's new text. */
    data class EmailChanged(val value: String) : CompleteProfileAction

    /** The keyboard's done key in the email field: the same as pressing Continue. */
    data object EmailDone : CompleteProfileAction

    /** A sex was picked on the sex and age page. */
    data class OnGenderChanged(val gender: SexModel) : CompleteProfileAction

    /** The age picker settled on [age]. */
    data class OnAgeChanged(val age: Int) : CompleteProfileAction

    /** The toolbar's back button. */
    data object OnBackClick : CompleteProfileAction
}
