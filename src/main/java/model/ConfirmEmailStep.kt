package model

/**
 * The page shown once the confirmation mail has been asked for: it names the address in
 * emailInput and waits for the user to open the mail's link.
 */
data class ConfirmEmailStep(
    val emailInput: String,
    override val hasPrevious: Boolean,
) : ProfileStep
