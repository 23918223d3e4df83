/*
 * Shows a selectable list of languages and turns a tap into navigation. It collects the view
 * model's state, picks one or two grid columns, and draws a toolbar (or a loading placeholder),
 * the language grid and a bottom bar. A tap sends a Select action to the view model, and
 * navigation only happens when the view model sends back a Select event, which ObserveEvents
 * passes to navigator.run. System back calls navigator.stop.
 */
package app.language.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import app.ui.components.LanguageItem
import app.ui.components.itemShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseViewModel
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import app.ui.CompositionLocals
import app.ui.components.SystemNavBar
import app.ui.components.Toolbar
import contract.LanguageAction
import contract.LanguageEvent
import contract.LanguageState
import app.models.LangModel as LanguageModel
import app.ui.theme.GradientBrushes
import app.ui.LocalFirst as LocalColor
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ui.lifecycleFlowCollector
import app.countries.StatusBarStyler
import app.ui.findActivity
import app.language.ui.StartStopCallbacks as LanguageNavigator

/**
 * The range is half-open, so a window exactly 600dp wide is not compact and gets two columns
 * unless the drawer flag forces one.
 */
val compactWidthRange = 0.dp..<600.dp

@Composable
fun LanguagesScreen(
    navigator: LanguageNavigator,
    showTopInset: Boolean = true,
    applyInsets: Boolean = false,
    viewModel: BaseViewModel<LanguageState, LanguageAction, LanguageEvent> = hiltViewModel<LanguagesViewModel>(),
    isLoading: Boolean = false
) {
    ObserveEvents(viewModel, navigator)
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val colors = LocalColor.current
    val insets = CompositionLocals.localSecond.current.insetsIgnoringVisibility

    val activity = LocalContext.current.findActivity()
    val currentWindowSize = LocalWindowInfo.current.containerSize
    val width = with(LocalDensity.current) { currentWindowSize.width.toDp() }
    // For example, a 411dp-wide window gives 1 column and an 800dp window gives 2. The drawer
    // version always gets 1 column, whatever the width.
    val cols = if (width in compactWidthRange || colors.isDrawerVersion) 1 else 2

    // Branch order matters: in dark mode the drawer check must come first. Light mode uses the
    // accent gradient whether or not it is the drawer version.
    val backgroundBrush = when {
        colors.isDarkMode && colors.isDrawerVersion -> GradientBrushes.secondaryGradient
        colors.isDarkMode -> GradientBrushes.primaryGradient
        else -> GradientBrushes.accentGradient
    }

    // SideEffect runs after every successful recomposition, so the status bar styling is reapplied
    // whenever colors or applyInsets change.
    SideEffect { StatusBarStyler(activity, colors, applyInsets, 1)() }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(brush = backgroundBrush),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // While loading, an empty 48dp box with the same top and bottom padding stands in place of
        // the toolbar.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .padding(top = if (showTopInset) insets.top else 8.dp, bottom = 8.dp)
                    .height(48.dp)
            )
        } else {
            // The two lambdas forward to navigator.stop and navigator.run, so toolbar actions take
            // the same paths as system back and a completed selection.
            Toolbar(
                stringResource(R.string.str_select_language),
                true,
                colors.isDrawerVersion,
                { navigator.stop() },
                { navigator.run() },
                Modifier
                    .padding(top = if (showTopInset) insets.top else 8.dp, bottom = 8.dp)
                    .fillMaxWidth()
            )
        }

        // Only the top corners are clipped. The bottom content padding adds the bottom inset to
        // 48dp so the last rows can scroll clear of the navigation bar area.
        LazyVerticalGrid(
            columns = GridCells.Fixed(cols),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart= 16.dp, topEnd = 16.dp)),
            contentPadding = PaddingValues(bottom = 48.dp + insets.bottom),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Tapping an item does not navigate directly; it only dispatches an action to the view
            // model.
            addLanguageItems(
                currentLang = state.currentLang,
                languages = state.languages,
                cols = cols,
                onClick = { viewModel.handleAction(LanguageAction.Select(it)) }
            )
        }

        // The bottom bar is tied to showTopInset, not applyInsets, and its height equals the
        // bottom inset.
        if (showTopInset) {
            SystemNavBar(modifier = Modifier.height(insets.bottom))
        }
    }
}

@Composable
fun ObserveEvents(
    viewModel: BaseViewModel<LanguageState, LanguageAction, LanguageEvent>,
    navigator: LanguageNavigator
) {
    val lifecycle = LocalLifecycleOwner.current
    // Collects only while the lifecycle is at least STARTED; started once per entry into
    // composition.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it keeps the viewModel, navigator and lifecycle captured
        // on first composition even if new ones are passed in later.
        lifecycleFlowCollector(viewModel.eventFlow, lifecycle, Lifecycle.State.STARTED) { event ->
        when (event) {
            is LanguageEvent.Select -> navigator.run()
        }
        }
    }
    // While this composable is in composition, system back is intercepted and routed to
    // navigator.stop.
    BackHandler { navigator.stop() }
}

/**
 * Pads an odd list so a two-column grid ends in a full row. For example, 5 languages in 2 columns
 * give count 6, and index 5 renders nothing. itemShape receives the padded count, so shapes are
 * computed as if the blank cell were a real item.
 */
fun LazyGridScope.addLanguageItems(
    currentLang: LanguageModel,
    languages: List<LanguageModel>,
    cols: Int,
    onClick: (LanguageModel) -> Unit
) {
    // An odd list in a two-column grid gets one extra empty cell to complete the last row
    val emptyCells = if (cols == 2 && languages.size % 2 == 1) 1 else 0
    val count = languages.size + emptyCells
    items(count) { index ->
        if (index < languages.size) {
            val language = languages[index]
            // Selection is decided by comparing language codes, not object identity.
            LanguageItem(
                text = language.langDisplayName,
                isSelected = language.langCode == currentLang.langCode,
                onClick = { onClick(language) },
                interactionSource = remember { MutableInteractionSource() },
                shape = itemShape(index, cols, count),
            )
        }
    }
}
