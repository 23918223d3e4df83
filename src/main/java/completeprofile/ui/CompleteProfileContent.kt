/*
 * Builds the Compose screen for a step-by-step profile-completion flow. The screen covers email
 * entry, an email-confirmation notice and a gender-and-age form. CompleteProfileContent picks the
 * current step from the state and draws a toolbar, a crossfading body for that step, a bottom
 * action button and a footer text, all inside the caller's Box. Each user input goes out through
 * the single actionListener as a CompleteProfileAction. During the email-entry step, a shared
 * transition lifts the button and fades the footer in below it. The footer's measured height feeds
 * back into that offset and into the body's bottom padding.
 */
package completeprofile.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.SurfaceColors
import completeprofile.R
import app.ui.components.AppTextButton
import app.ui.components.ContentCrossFade as StepCrossfade
import app.ui.components.TextField
import model.CompleteProfileAction
import model.CompleteProfileState
import model.ConfirmEmailStep
import model.GenderAndAgeStep
import model.ProfileStep
import model.SendEmailStep
import app.ui.LocalThemeParams as LocalConfig
import app.ui.TextData
import app.ui.LinkTextBuilder.buildLinkText
import app.ui.isTablet as isLargeScreen
import theme.tweenSpec

// 버튼 렌더링
@Composable
fun CompleteButton(
    step: ProfileStep,
    actionListener: (CompleteProfileAction) -> Unit,
    modifier: Modifier
) {
    // Only GenderAndAgeStep and SendEmailStep have a label. Any other step gets an empty label,
    // stays disabled and never shows loading.
    val text = when (step) {
        is GenderAndAgeStep -> stringResource(R.string.cta_complete)
        is SendEmailStep -> stringResource(R.string.continue_email)
        else -> ""
    }
    val enabled = when (step) {
        is GenderAndAgeStep -> step.enabled
        is SendEmailStep -> step.enabled
        else -> false
    }
    val loading = when (step) {
        is SendEmailStep -> step.loading
        else -> false
    }
    // A click reports Continue with the step object the button was built with, so the receiver can
    // tell which step is being advanced.
    AppTextButton(
        text = text,
        loading = loading,
        enabled = enabled,
        onClick = { actionListener(CompleteProfileAction.Continue(step)) },
        modifier = modifier
    )
}

// Complete Profile의 전체적인 UI 구성
@Composable
fun BoxScope.CompleteProfileContent(
    state: CompleteProfileState,
    actionListener: (CompleteProfileAction) -> Unit
) {
    // 현재 단계 상태 가져오기
    val step = state.steps.getOrNull(state.stepIndex) ?: return

    // 콘텐츠 배경색
    val backgroundColor = com.bumptech.glide.r()
    // Dark mode comes from the theme params local, not from the system setting, and it picks the
    // footer colour below.
    val isDarkMode = LocalConfig.current.isDarkMode
    // Large screens get 32dp spacing and others 24dp. These values feed the button offset, the
    // body padding and the bottom area height.
    val horizontalPadding = if (isLargeScreen()) 32.dp else 24.dp
    val contentSpacing = if (isLargeScreen()) 32.dp else 24.dp
    val toolbarVerticalPadding = if (isLargeScreen()) 20.dp else 12.dp
    val toolbarRowHeight = 48.dp
    // Phone: 12*2+48 = 72dp. Large screen: 20*2+48 = 88dp. The body uses this as its top padding
    // so it starts below the toolbar.
    val toolbarTotalHeight = toolbarVerticalPadding * 2 + toolbarRowHeight
    // Used to convert the footer's measured pixel height to dp.
    val density = LocalDensity.current

    // 애니메이션을 위한 높이상태, 불리언상태
    var toolbarHeight by remember { mutableStateOf(0.dp) }
    // This holds the footer text's measured height, not the toolbar's. It starts at 0dp until the
    // first text layout sets it.
    var toolbarActive by remember { mutableStateOf(false) }

    // 버튼 오프셋, 여백, 하단 문구 알파값 애니메이션
    val transition = updateTransition(toolbarActive)
    // All three animations run on one transition with the same spec, so the button lift, the extra
    // gap and the footer fade move together. When active, the button rises by the footer height.
    val buttonOffset = transition.animateDp(transitionSpec = { tweenSpec(200, 2) }) { active ->
        if (active) toolbarHeight else 0.dp
    }
    // When active, this adds one horizontalPadding of extra lift. The footer shares it, so the gap
    // between button and footer stays constant.
    val paddingOffset = transition.animateDp(transitionSpec = { tweenSpec(200, 2) }) { active ->
        if (active) horizontalPadding else 0.dp
    }
    // The footer is invisible, but still laid out and measured, on every step other than email
    // entry.
    val footerAlpha = transition.animateFloat(transitionSpec = { tweenSpec(200, 2) }) { active ->
        if (active) 1f else 0f
    }
    // This reserves the 72dp button plus its bottom padding and one spacing. Phone: 72+24+24 =
    // 120dp. Large screen: 72+32+32 = 136dp.
    val bottomAreaHeight = 72.dp + horizontalPadding + contentSpacing

    val isSendEmailStep = step is SendEmailStep
    // The effect is keyed on the boolean, so it reruns only when the flow enters or leaves the
    // email step, not on every step change. It drives the transition target.
    LaunchedEffect(isSendEmailStep) {
        toolbarActive = isSendEmailStep
    }

    // The toolbar has no alignment of its own, so its position follows the caller's Box.
    CompleteProfileToolbar(
        step = step,
        actionListener = actionListener,
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = toolbarVerticalPadding)
            .fillMaxWidth()
            .height(toolbarRowHeight)
    )

    // 현재 스텝에 따른 콘텐츠 렌더링
    StepCrossfade(
        step,
        { target -> target::class == step::class },
        Modifier
            .animateContentSize(animationSpec = tween(200))
            .fillMaxWidth(),
        tweenSpec(300, 2),
        null
    ) { targetStep ->
        val contentModifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(
                start = horizontalPadding,
                top = toolbarTotalHeight,
                end = horizontalPadding,
                bottom = bottomAreaHeight + toolbarHeight
            )
        // A step type not handled here renders nothing inside the crossfade.
        when (targetStep) {
            is ConfirmEmailStep -> ConfirmEmailContent(targetStep, contentModifier)
            is SendEmailStep -> SendEmailContent(targetStep, actionListener, contentModifier)
            is GenderAndAgeStep -> GenderAndAgeContent(
                step = targetStep,
                contentPadding = contentSpacing,
                actionListener = actionListener,
                modifier = contentModifier
            )
            else -> Unit
        }
    }

    // There is no action button during the confirmation step. The user only reads the notice
    // there.
    if (step !is ConfirmEmailStep) {
        CompleteButton(
            step = step,
            actionListener = actionListener,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = horizontalPadding, end = horizontalPadding, bottom = horizontalPadding)
                .graphicsLayer {
                    // The animated values are read inside the layer block, so each frame only
                    // redraws the layer. The negative value moves the button up. Example on a
                    // phone with a 40dp footer, fully active: 40+24 = 64dp up.
                    translationY = -(buttonOffset.value + paddingOffset.value).toPx()
                }
                .fillMaxWidth()
                .height(72.dp)
        )
    }

    // Both colour branches come from SurfaceColors. Only the theme's dark flag chooses between
    // them.
    val color = when {
        isDarkMode -> SurfaceColors.textSecondaryDark
        else -> SurfaceColors.textSecondaryLight
    }
    val textStyle = MaterialTheme.typography.bodyMedium
    Text(
        text = stringResource(R.string.complete_profile_footer),
        style = textStyle,
        color = color,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .graphicsLayer {
                // The footer sits at the bottom, and only paddingOffset lifts it. The button is
                // lifted by the footer height on top of that, so it ends just above the footer.
                alpha = footerAlpha.value
                // The footer height is captured on every layout. A change in the text's line count
                // therefore moves the button and the body padding.
                translationY = -paddingOffset.value.toPx()
            }
            .padding(start = horizontalPadding, end = horizontalPadding),
        onTextLayout = {
            toolbarHeight = with(density) { it.size.height.toDp() }
        }
    )
}

// 네비게이션 바 타이틀 및 백 버튼 렌더링
@Composable
fun CompleteProfileToolbar(
    step: ProfileStep,
    actionListener: (CompleteProfileAction) -> Unit,
    modifier: Modifier
) {
    // 현재 다크테마 감지
    val isDarkTheme = LocalConfig.current.isDarkMode

    // Back button and title fade in and out on their own, each driven by its own check on the
    // step.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // 백버튼 영역 렌더링
        AnimatedVisibility(
            visible = step.hasBackButton(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The enclosing Box scope is handed over explicitly because AnimatedVisibility's
            // content lambda does not run in BoxScope.
            ToolbarBackButton(
                onAction = actionListener, // 백버튼 클릭시 콜백 처리되는 함수
                shouldApplyHighlight = isDarkTheme, // 다크테마에 따라 색상 변경되도록 하기위해
                boxScope = this@Box
            )
        }

        // 화면 가운데 타이틀 영역 렌더링
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.Center),
            visible = step.hasTitle(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The title is centred in the toolbar, while the back button stays at the top start.
            ToolbarTitle(isDarkTheme)
        }
    }
}

// 이메일 인증 대기 화면 렌더링
@Composable
fun ConfirmEmailContent(
    step: ConfirmEmailStep,
    modifier: Modifier,
) {
    // The same dark flag picks both the primary title colour and the secondary body colour.
    val isDarkMode = LocalConfig.current.isDarkMode
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val contentColor = when {
            isDarkMode -> SurfaceColors.textPrimaryDark
            else -> SurfaceColors.textPrimaryLight
        }
        Text(
            text = stringResource(R.string.confirm_email_title),
            color = contentColor,
            style = MaterialTheme.typography.titleSmall,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))

        // The resource text marks where the address goes with {{ }}. Example: "Sent to {{email}}."
        // splits into "Sent to ", "email", "." and the middle piece becomes the address.
        val message = stringResource(R.string.check_email)
        val contentTextColor = when {
            isDarkMode -> SurfaceColors.textSecondaryDark
            else -> SurfaceColors.textSecondaryLight
        }
        // The remember block is keyed only on the message string.
        val text = remember(message) {
            val style = SpanStyle(fontWeight = FontWeight.W600)
            // {{ }} 로 감싼 email 자리를 이메일 주소(굵은 글씨)로 바꿔서 보여주는 작업
            buildLinkText(
                message.split("{{", "}}").map { value ->
                    when (value) {
                        "email" -> {
                            // Only a piece exactly equal to "email" becomes the entered address,
                            // drawn at weight 600. Every other piece, including empty ones from
                            // leading or trailing markers, stays plain.
                            TextData(step.emailInput, style)
                        }
                        else -> TextData(value)
                    }
                }
            )
        }
        Text(
            text = text,
            color = contentTextColor,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}

// 성별 및 나이 입력 화면 렌더링
@Composable
fun GenderAndAgeContent(
    step: GenderAndAgeStep,
    contentPadding: Dp,
    actionListener: (CompleteProfileAction) -> Unit,
    modifier: Modifier
) {
    val isDarkMode = LocalConfig.current.isDarkMode
    // propagateMinConstraints passes the incoming minimum size to the form. The measured maxWidth
    // lets the form adapt its layout to the width it is given.
    BoxWithConstraints(modifier = modifier, propagateMinConstraints = true) {
        GenderAndAgeForm(
            step = step,
            contentPadding = contentPadding,
            isDarkMode = isDarkMode,
            maxWidth = maxWidth,
            actionListener = actionListener
        )
    }
}

// 1. Send Email 단계 빌드
@Composable
fun SendEmailContent(
    step: SendEmailStep,
    actionListener: (CompleteProfileAction) -> Unit,
    modifier: Modifier
) {
    // The requester is kept across recompositions so the effect below targets the same field it is
    // attached to.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on Unit, the effect runs once when the step enters composition. Focus is requested
    // before the keyboard is shown. The keyboard controller can be null, and then only focus is
    // set.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()  // 포커스 요청
        keyboardController?.show()  // 키보드 표시
    }
    // Each edit reports EmailChanged with the new text. The field shows step.emailInput, so the
    // text only changes once the state is updated with it.
    TextField(
        value = step.emailInput,
        onValueChange = { actionListener(CompleteProfileAction.EmailChanged(it)) },
        onValueDoneClick = { actionListener(CompleteProfileAction.EmailDone) },
        label = stringResource(R.string.email),
        hint = step.emailHint,
        modifier = modifier,
        1,
        true,
        false,
        focusRequester = focusRequester
    )
}

/**
 * Adds up to 65dp.
 */
val TopSpacing = 6.dp + (19.dp + 40.dp)
/**
 * Adds up to 87dp.
 */
val BottomSpacing = 8.dp + (19.dp + 60.dp)
val SmallSpacing = 8.dp
