package app.completeprofile

import app.completeprofile.model.ProfileDateItem
import app.completeprofile.model.ProfileHeaderItem
import app.completeprofile.model.ProfileState
import app.completeprofile.model.ProfileTextItem
import model.CompleteProfileState
import model.ConfirmEmailStep
import model.GenderAndAgeStep
import model.ProfileStep
import model.SendEmailStep

/**
 * The screen's pages for the view model's state, one step per page and in the same order, so the
 * view model's index is the screen's stepIndex. The sex and age page becomes GenderAndAgeStep; the
 * header page, where the email is entered and sent, becomes SendEmailStep; the email field's own
 * page, which follows the sending, becomes ConfirmEmailStep naming that address.
 */
fun ProfileState.toCompleteProfileState(): CompleteProfileState {
    val field = items.firstOrNull { it is ProfileTextItem } as? ProfileTextItem
    val steps = items.mapIndexed { position, item ->
        val step: ProfileStep = when (item) {
            is ProfileDateItem -> GenderAndAgeStep(
                showGender = item.sexRequired,
                showAge = item.dateRequired,
                selectedGender = item.sex,
                selectedAge = item.birthday,
                // The page opens enabled when no sex is asked for; otherwise picking one enables it.
                enabled = item.enabled || item.sex != null,
                hasPrevious = position > 0,
            )
            is ProfileHeaderItem -> {
                // The label is the email Continue sends and the field edits; the hint is the
                // address the view model has learnt for the user, shown while the field is empty.
                val email = item.label.orEmpty()
                SendEmailStep(
                    emailInput = email,
                    emailHint = field?.email.orEmpty(),
                    enabled = email.isNotBlank(),
                    // The view model moves on as soon as it has asked for the mail, so this page
                    // never waits for the answer.
                    loading = false,
                    hasPrevious = item.hasPrevious,
                )
            }
            is ProfileTextItem -> ConfirmEmailStep(
                emailInput = item.email,
                hasPrevious = position > 0,
            )
        }
        step
    }
    return CompleteProfileState(steps = steps, stepIndex = index)
}
