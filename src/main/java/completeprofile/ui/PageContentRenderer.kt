/*
 * Picks the composable for the current profile step and gives it padding and size limits derived
 * from the page box. The age step is padded by scrollNudgePx less at top and bottom and may grow 2
 * * scrollNudgePx taller, so its content can scroll into that margin while the total still matches
 * the box height. The email step reads bottomInset during composition, so its bottom padding
 * follows changes to that state.
 */
package completeprofile.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import model.GenderAndAgeStep as Ages
import model.ConfirmEmailStep as EnterCode
import model.SendEmailStep as EnterEmail
import model.ProfileStep as YearsAndGenderState
import model.CompleteProfileAction as YearsAndGenderAction

@Composable
private fun PageContentRenderer(
    pagerTopPaddingPx: Dp,
    scrollNudgePx: Dp,
    verticalPagePadding: Dp,
    boxConstraints: DpSize,
    onAction: (YearsAndGenderAction) -> Unit,
    horizontalPagePadding: Dp,
    bottomInset: MutableState<Dp>,
    pagerStateContentPage: YearsAndGenderState) {

    // Example for the age step: box height 800dp, top 100dp, vertical 40dp and nudge 8dp give
    // padding of 92dp and 32dp and a maximum height of 676dp, which add up to 800dp.
    when (pagerStateContentPage) {
        is Ages -> GenderAndAgeContent(
            step = pagerStateContentPage,
            contentPadding = scrollNudgePx,
            actionListener = onAction,
            modifier = Modifier
                .padding(top = pagerTopPaddingPx - scrollNudgePx,
                    bottom = verticalPagePadding - scrollNudgePx)
                .fillMaxWidth()
                .heightIn(min = 0.dp, max = boxConstraints.let { scrollNudgePx * 2 + (it.height - pagerTopPaddingPx - verticalPagePadding) } )
        )

        is EnterEmail -> SendEmailContent(
            step = pagerStateContentPage,
            actionListener = onAction,
            modifier = Modifier
                .padding(start = horizontalPagePadding, top = pagerTopPaddingPx, end = horizontalPagePadding,
                    bottom = bottomInset.value + horizontalPagePadding + verticalPagePadding)
                .fillMaxWidth()
            )

        is EnterCode -> ConfirmEmailContent(
            step = pagerStateContentPage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 100.dp)
            )
    }
}
