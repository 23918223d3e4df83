package app.completeprofile.model

import com.model.commonModels.SexModel

/**
 * One page of the complete-profile dialog.
 */
sealed interface ProfileItem

/**
 * The sex and age page. sex stays null until the user picks one; birthday is the age in years that
 * the age picker shows (the submit turns it into a date of birth). sexRequired and dateRequired
 * say which of the two the server asked for; enabled is whether the page can be submitted as it
 * was opened (an age always has a value, a sex has none until picked).
 */
data class ProfileDateItem(
    val sex: SexModel?,
    val birthday: Int,
    val sexRequired: Boolean,
    val dateRequired: Boolean,
    val enabled: Boolean,
) : ProfileItem

/**
 * The page that names the email to confirm. titleId picks its title (14 when the email is known
 * and may be changed, 15 when it has to be entered), label holds the email when known, and
 * hasPrevious tells whether a sex and age page comes before it.
 */
data class ProfileHeaderItem(
    val titleId: Int,
    val label: String?,
    val hasPrevious: Boolean,
) : ProfileItem

/**
 * The email field. canChangeEmail is whether the user may edit it.
 */
data class ProfileTextItem(
    val email: String,
    val canChangeEmail: Boolean,
) : ProfileItem
