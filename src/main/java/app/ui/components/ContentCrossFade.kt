/*
 * Cross-fades between UI states of type T by feeding targetState into a Compose Transition and
 * letting that transition fade the content lambda in and out.
 */
package app.ui.components

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.state.UiState as ContentState

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun <T : ContentState> ContentCrossFade(
	targetState: T,
	contentKey: (T) -> Any?,
	modifier: Modifier,
	spec: TweenSpec<Float>,
	label: String?,
	content: @Composable (T) -> Unit
) {

	// Label may be null and only names the transition for tooling.
	val transition = updateTransition(targetState, label = label)

	// A new state fades in only when contentKey returns a different key, so states with equal keys
	// keep their current content.
	transition.Crossfade(
		modifier,
		spec,
		contentKey,
		content
	)

}
