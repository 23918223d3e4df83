package completeprofile.ui

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import model.CompleteProfileAction
import model.GenderAndAgeStep

/**
 * The sex and age page's form, laid out by GenderAndAgeLayout in the caller's BoxWithConstraints
 * (whose maxHeight sets how far the spacing shrinks). contentPadding is the full-size gap between
 * the sections. The age question turns to the error colour when the shown age lies outside the
 * picker's range, the bounds the age must keep. isDarkMode and maxWidth are the caller's
 * measurements; the layout reads the theme and the height itself.
 */
@Composable
fun BoxWithConstraintsScope.GenderAndAgeForm(
    step: GenderAndAgeStep,
    contentPadding: Dp,
    isDarkMode: Boolean,
    maxWidth: Dp,
    actionListener: (CompleteProfileAction) -> Unit
) {
    GenderAndAgeLayout(
        state = step,
        paddingPx = contentPadding,
        shouldShowError = step.showAge && step.selectedAge !in ageRange,
        onChange = actionListener
    )
}
