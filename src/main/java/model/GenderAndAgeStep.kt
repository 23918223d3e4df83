package model

import com.model.commonModels.SexModel

/**
 * The sex and age page. showGender and showAge say which of the two the server asked for;
 * selectedGender stays null until the user picks one, selectedAge is the age the picker shows.
 * enabled is whether the page can be submitted: always when no sex is asked for, else once one
 * has been picked.
 */
data class GenderAndAgeStep(
    val showGender: Boolean,
    val showAge: Boolean,
    val selectedGender: SexModel?,
    val selectedAge: Int,
    val enabled: Boolean,
    override val hasPrevious: Boolean,
) : ProfileStep
