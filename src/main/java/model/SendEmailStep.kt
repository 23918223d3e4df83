package model

/**
 * The page where the email is entered (or the known one kept) and the confirmation mail is asked
 * for. emailInput is the field's text and emailHint the text the empty field shows. enabled is
 * whether Continue can be pressed; loading shows the button's progress while the request runs.
 */
data class SendEmailStep(
    val emailInput: String,
    val emailHint: String,
    val enabled: Boolean,
    val loading: Boolean,
    override val hasPrevious: Boolean,
) : ProfileStep
