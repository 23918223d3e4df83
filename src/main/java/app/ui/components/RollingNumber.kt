/*
 * Shows an integer as a row of digits, each of which slides and fades when it changes.
 * RollingNumber formats the number and pairs each digit with the separator after it. It then
 * compares every digit with the digit at the same position of a remembered copy of the absolute
 * value. A LaunchedEffect updates that copy only after delayMillis, so each slide's direction
 * comes from the old value.
 */
package app.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import kotlinx.coroutines.delay
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

@Composable
@JvmName("animateDigitChange")
fun AnimatedDigitChange(
    previousDigit: Char?,
    targetDigit: Char,
    style: TextStyle
) {
    // Compares character codes, which follow numeric order for '0'..'9'. A null previous digit
    // counts as code 0, so any target counts as increasing.
    val increasing = (previousDigit?.code ?: 0) < targetDigit.code

    AnimatedContent(
        targetState = targetDigit,
        transitionSpec = {
            val enter = if (increasing) {
                // A rising digit enters from one full height below while the old one leaves
                // upward, and a falling digit mirrors this.
                slideInVertically { height -> height } + fadeIn()
            } else {
                slideInVertically { height -> -height } + fadeIn()
            }

            val exit = if (increasing) {
                slideOutVertically { height -> -height } + fadeOut()
            } else {
                slideOutVertically { height -> height } + fadeOut()
            }
            enter togetherWith exit
        },
        label = "rolling_number_digit"
    ) { targetCharacter ->
        Text(text = targetCharacter.toString(), style = style)
    }
}

@Composable
fun RollingNumber(
    number: Int,
    style: TextStyle,
    modifier: Modifier = Modifier,
    delayMillis: Long = 100L,
    format: NumberFormat? = NumberFormat.getInstance(Locale.US)
) {
    val isNegative = number < 0

    // This state is remembered without a key, so it survives changes of number and keeps the old
    // value until the effect below replaces it.
    val displayNumber = remember {
        mutableIntStateOf(abs(number))
    }

    // With a null format, the plain toString is used and no separators appear.
    val numberString = format?.format(number) ?: number.toString()

    // Each digit paired with the non-digit separator that follows it, if any.
    val digits = remember(number) {
        // In the US format, 1234 becomes "1,234", which gives ('1', ','), ('2', null), ('3', null)
        // and ('4', null). A leading '-' is removed by the digit filter, because the sign is drawn
        // on its own.
        mutableStateOf(
            numberString.mapIndexed { index, character ->
                val separator = numberString
                    .getOrNull(index + 1)
                    ?.takeIf { character ->
                        !character.isDigit()
                    }

                Pair(character, separator)
            }.filter { digit ->
                digit.first.isDigit()
            }
        )
    }

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = modifier,
    ) {
        if (isNegative) {
            val minus = "-"

            Text(
                text = minus,
                style = style,
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            digits.value.forEachIndexed { index, digit ->
                val displayedDigits = displayNumber.intValue.toString()

                // Digits are matched by position from the left, and a missing position falls back
                // to '0'. Going from 99 to 100, index 2 has no old digit, so '0' is compared with
                // '0'.
                val character = displayedDigits
                    .getOrNull(index)
                    ?: '0'

                AnimatedDigitChange(
                    previousDigit = character,
                    style = style,
                    targetDigit = digit.first
                )

                digit.second?.let { separatorText ->
                    Text(
                        text = separatorText.toString(),
                        style = style,
                    )
                }
            }
        }
    }

    // The effect is keyed on number, so a new number cancels a pending update and restarts the
    // delay.
    LaunchedEffect(key1 = number) {
        delay(delayMillis)
        displayNumber.intValue = abs(number)
    }
}

/**
 * A [RollingNumber] of [count] in [color]; Color.Unspecified keeps the colour of [textStyle].
 * Without a [numberFormat] the plain digits are shown.
 */
@Composable
@JvmName("rollingNumber")
fun rollingNumber(
    count: Int,
    textStyle: TextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    numberFormat: NumberFormat? = NumberFormat.getInstance(Locale.US)
) = RollingNumber(
    count,
    if (color == Color.Unspecified) textStyle else textStyle.copy(color = color),
    modifier,
    format = numberFormat
)
