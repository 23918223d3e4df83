/*
 * Lays out the gender and age questions of the profile step and scales their spacing and sizes to
 * the available height. It first works out how tall the content is at full padding and at minimum
 * spacing. It turns any overflow into spaceFraction, which is 1 when everything fits. Then it
 * interpolates every spacer, icon, gap and picker size with that fraction. Gender and age choices
 * leave through onChange as actions.
 */
package completeprofile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.ui.theme.SurfaceColors
import com.model.commonModels.SexModel
import model.GenderAndAgeStep as Ages
import model.CompleteProfileAction as YearsAndGenderAction

@Composable
internal fun BoxWithConstraintsScope.GenderAndAgeLayout(
    state: Ages,
    paddingPx: Dp,
    shouldShowError: Boolean,
    onChange: (YearsAndGenderAction) -> Unit
) {
    val (isShowGender, isShowAge) = state.let { it.showGender to it.showAge }
    // Full-padding height: the gender row counts as 133dp and the age block as 95dp, plus one
    // paddingPx per scrollPadding spacer below, which is three when both sections show and two
    // otherwise.
    val genderSectionHeight = (95.dp + (3 * paddingPx + 133.dp)).takeIf {
        isShowGender && isShowAge
    } ?: (2 * paddingPx + 95.dp).takeIf {
        isShowAge
    } ?: (2 * paddingPx + 133.dp).takeIf {
        isShowGender
    } ?: (2 * paddingPx + 0.dp)

    // Same four cases at minimum spacing; the difference to genderSectionHeight is how far the
    // layout can shrink before spaceFraction reaches 0.
    val originalSectionHeight = ((3 * SmallSpacing) + BottomSpacing + TopSpacing).takeIf {
        isShowGender && isShowAge
    } ?: (2 * SmallSpacing + TopSpacing).takeIf {
        isShowAge
    } ?: (2 * SmallSpacing + BottomSpacing).takeIf {
        isShowGender
    } ?: (2 * SmallSpacing + 0.dp)

    // Shrinks the spacing towards SmallSpacing when the sections don't fit into the available height
    val spaceFraction = 1f - ((genderSectionHeight - maxHeight).coerceAtLeast(0.dp) /
        (genderSectionHeight - originalSectionHeight)).coerceAtMost(1f)
    // Example: paddingPx 24dp with both sections gives genderSectionHeight 300dp; at maxHeight
    // 260dp the overflow is 40dp, and if the shrink range is 80dp the fraction is 0.5, putting
    // scrollPadding halfway between SmallSpacing and paddingPx.
    val scrollPadding = (paddingPx - SmallSpacing) * spaceFraction + SmallSpacing

    Column(modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally) {

        Spacer(modifier = Modifier.height(scrollPadding))
        if(isShowGender) {
            // The icon grows from 60dp at fraction 0 to 98dp at 1, and the label gap from 8dp to
            // 16dp.
            val genderIconHeight = 38.dp * spaceFraction + 60.dp
            val genderTextHeight = 8.dp * spaceFraction + 8.dp

            Row(horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top ) {

                // Each callback is remembered per onChange, so the radio buttons get the same
                // lambda instance until the handler changes.
                GenderRadioButton(
                    remember(onChange) { { onChange(YearsAndGenderAction.OnGenderChanged(SexModel.MALE)) } },
                    modifier = Modifier,
                    gender = SexModel.MALE,
                    elementSize = genderIconHeight,
                    elementSpacing = genderTextHeight,
                    isSelected = state.selectedGender == SexModel.MALE)
                Spacer(modifier = Modifier.width(24.dp))
                GenderRadioButton(
                    remember(onChange) { { onChange(YearsAndGenderAction.OnGenderChanged(SexModel.FEMALE)) } },
                    modifier = Modifier,
                    gender = SexModel.FEMALE,
                    elementSize = genderIconHeight,
                    elementSpacing = genderTextHeight,
                    isSelected = state.selectedGender == SexModel.FEMALE)
            }
        }
        // The middle spacer exists only between two sections, matching the three-spacer case in
        // the height sums.
        if(isShowGender && isShowAge) {
            Spacer(modifier = Modifier.height(scrollPadding))
        }
        if(isShowAge) {
            Text(
                text = stringResource(R.string.question_age),
                style = MaterialTheme.typography.bodyMedium,
                color = if(shouldShowError) SurfaceColors.ErrorText else SurfaceColors.DefaultText)
            Spacer(modifier = Modifier.height(10.dp * spaceFraction + 6.dp))
            // Picker rows range from 40dp to 60dp and the font from 16 to 24 as the fraction goes
            // from 0 to 1.
            AgePicker(selected = state.selectedAge,
                itemSize = 20.dp * spaceFraction + 40.dp,
                minFontSize = 0f,
                minSize = 0.dp,
                fontSize = 16f + 8f * spaceFraction,
                modifier = Modifier.fillMaxWidth(),
                onChanged = remember(onChange) { { age: Int -> onChange(YearsAndGenderAction.OnAgeChanged(age)) } })
        }
        Spacer(modifier = Modifier.height(scrollPadding))
    }
}
