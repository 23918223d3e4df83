package login.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AutoSizeText
import app.ui.components.CustomSwitch
import app.ui.layout.NavigationInvoker
import app.ui.theme.AccentColors
import app.ui.theme.AppFontFamily
import app.ui.theme.SurfaceColors
import app.ui.LinkTextBuilder
import app.ui.TextData
import app.login.LoginAction
import app.login.LoginState
import app.R as Res

@Composable
fun UserAgreementSwitch(
    state: LoginState,
    actionListener: (LoginAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the first line of the resource is used.
    val fullText = stringResource(Res.string.lang_agree_switch_desc).split("\n")[0]
    val annotatedString = remember(fullText) {
        // Splitting on the braces alternates plain and marked segments. For example "Read
        // {{[terms]Terms}} now" gives "Read ", "[terms]Terms" and " now". A marked segment loses
        // its tag and becomes a link.
        val parts = fullText.split("{{", "}}")
        val textData: List<TextData> = parts.map { part ->
            val spanStyle = SpanStyle(
                color = AccentColors.primary.copy(alpha = .8f),
                textDecoration = TextDecoration.Underline,
            )
            when {
                // [terms] is tested first, so a segment holding both tags links to the terms and
                // keeps the literal "[privacy]" text.
                part.contains("[terms]") -> TextData(
                    text = part.replace("[terms]", ""),
                    style = spanStyle,
                    onClick = NavigationInvoker(actionListener, SubNavigation.kTermsOfUse)
                )

                part.contains("[privacy]") -> TextData(
                    text = part.replace("[privacy]", ""),
                    style = spanStyle,
                    onClick = NavigationInvoker(actionListener, SubNavigation.kPrivacyPolicy)
                )

                else -> TextData(text = part)
            }
        }
        LinkTextBuilder.buildLinkText(textData)
    }

    // The adapter is rebuilt only when actionListener changes, so the switch gets a stable
    // callback object.
    val toggleSwitchAction = remember(actionListener) { { checked: Boolean -> actionListener(LoginAction.Event(checked)) } }

    Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
        CustomSwitch(state.isChecked, toggleSwitchAction, Modifier)
        Spacer(Modifier.width(12.dp))
        // The text shrinks from 11sp down to 4sp to fit the row.
        AutoSizeText(
            text = annotatedString,
            color = SurfaceColors.content,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily.fontFamily,
            minTextSize = 4.sp,
            maxTextSize = 11.sp,
        )
    }
}
