package app.completeprofile

import app.completeprofile.model.CancelAction
import app.completeprofile.model.ContinueAction
import app.completeprofile.model.EditEmailAction
import app.completeprofile.model.ProfileDateItem
import app.completeprofile.model.SubmitAction
import app.completeprofile.model.UpdateFieldAction
import model.CompleteProfileAction
import model.ConfirmEmailStep
import model.GenderAndAgeStep
import model.SendEmailStep

/**
 * Hands a screen action to the view model as its ProfileAction. Continue submits the sex and age
 * page or sends the confirmation mail from the email page; the keyboard's done key does the
 * latter only while Continue is enabled. A picked sex or age replaces that field of the page shown
 * and keeps the other, and back steps to the previous page.
 */
fun CompleteProfileViewModel.dispatch(action: CompleteProfileAction) {
    when (action) {
        is CompleteProfileAction.Continue -> when (action.step) {
            is GenderAndAgeStep -> handleAction(SubmitAction)
            is SendEmailStep -> handleAction(ContinueAction)
            // The confirm-email page has no button.
            is ConfirmEmailStep -> Unit
        }
        CompleteProfileAction.EmailDone -> {
            val step = stateFlow.value.toCompleteProfileState().let { it.steps.getOrNull(it.stepIndex) }
            if (step is SendEmailStep && step.enabled) {
                handleAction(ContinueAction)
            }
        }
        is CompleteProfileAction.EmailChanged -> handleAction(EditEmailAction(action.value))
        is CompleteProfileAction.OnGenderChanged -> currentDateItem()?.let {
            handleAction(UpdateFieldAction(it.copy(sex = action.gender)))
        }
        is CompleteProfileAction.OnAgeChanged -> currentDateItem()?.let {
            handleAction(UpdateFieldAction(it.copy(birthday = action.age)))
        }
        CompleteProfileAction.OnBackClick -> handleAction(CancelAction)
    }
}

/** The sex and age page when it is the one shown, else null. */
private fun CompleteProfileViewModel.currentDateItem(): ProfileDateItem? {
    val state = stateFlow.value
    return state.items.getOrNull(state.index) as? ProfileDateItem
}
