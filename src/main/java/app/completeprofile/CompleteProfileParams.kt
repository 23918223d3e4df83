/*
 * Flags for required age and sex, optional email confirmation data, and developer mode.
 */
package app.completeprofile

import com.chat.api.domain.model.EmailConfirmation

data class CompleteProfileParams(
    val requireAge: Boolean,
    val requireSex: Boolean,
    val emailData: EmailConfirmation?,
    val developerMode: Boolean
)
