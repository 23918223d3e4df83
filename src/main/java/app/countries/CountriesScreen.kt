/*
 * Builds the country picker screen: it collects the view model's state, picks one or two grid
 * columns from the window width and theme, and stacks a toolbar above a lazy grid of countries.
 * ObserveEvents starts collecting the view model's event flow, with STARTED as the lifecycle
 * threshold, and hands each event to sendEvent. It also sends system back presses to goBack. The
 * grid builder gets the state through rememberUpdatedState, so it reads the latest list after
 * recomposition. countryItems pads an odd two-column list with one empty cell.
 */
package app.countries

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.BaseViewModel
import app.countries.model.CountriesAction
import app.countries.model.CountriesEvent
import app.countries.model.CountriesState
import app.countries.VoidAction as ContentSlot
import app.ui.ActivityUtils
import app.ui.CompositionLocals
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalWindowInfo
import app.ui.theme.GradientBrushes
import app.ui.components.SystemNavBar
import app.ui.components.Toolbar
import app.ui.toDp
import com.model.uimodels.countryModel.CountryModel

// Screen widths in this range get a single-column grid.
val widthRange = 0.dp..<600.dp

/**
 * showBackArrow controls two things: the inset-based top padding on the toolbar and the
 * SystemNavBar at the bottom. fullScreen is only passed to StatusBarStyler.
 */
@Composable
fun CountriesScreen(
    sendEvent: ContentSlot,
    showBackArrow: Boolean = true,
    fullScreen: Boolean = false,
    viewModel: BaseViewModel<CountriesState, CountriesAction, CountriesEvent> = hiltViewModel<CountriesViewModel>(),
    modifier: Modifier = Modifier.fillMaxSize(),
) {
    // The effect inside is keyed on Unit, so event collection starts once when the screen enters
    // composition and does not restart on recomposition.
    ObserveEvents(viewModel, sendEvent);
    val uiState by viewModel.chatState.collectAsStateWithLifecycle();
    val appTheme = CompositionLocals.localFirst.current;
    val windowInsets = CompositionLocals.localSecond.current
    // The window's width in pixels.
    val widthPx = LocalWindowInfo.current.containerSize.width.toFloat()
    val widthDp = toDp(widthPx)
    // Example: a window 412dp wide falls in 0..<600dp and gets one column. An 800dp window gets
    // two columns, unless the drawer version is active, which forces one column at any width.
    val columnCount =
        if ((widthDp in widthRange) || (appTheme.isDrawerVersion)) 1 else 2;
    // The first matching branch wins, so the dark drawer case must come before plain dark mode.
    // Light themes get accentGradient whatever the drawer flag is.
    val backgroundBrush = when {
        appTheme.isDarkMode && appTheme.isDrawerVersion -> GradientBrushes.secondaryGradient;
        appTheme.isDarkMode -> GradientBrushes.primaryGradient;
        else -> GradientBrushes.accentGradient;
    };
    val haptic = LocalHapticFeedback.current;
    val activity = ActivityUtils.findActivity(LocalContext.current);
    val countryTitle = stringResource(R.string.countries);
    // SideEffect runs after every successful composition, so the styler is applied again whenever
    // appTheme or fullScreen changes.
    SideEffect {
        StatusBarStyler(
            activity,
            appTheme,
            fullScreen,
            0
        ).invoke();
    };

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .background(backgroundBrush),
    ) {
        // In the drawer version, the back arrow is replaced by an action that calls openDrawer.
        // The top padding uses the top inset only when showBackArrow is set, and a fixed 8dp
        // otherwise.
        Toolbar(
            text = countryTitle, showBack = !appTheme.isDrawerVersion,
            showAction = appTheme.isDrawerVersion,
            onBack = viewModel::goBack,
            onAction = viewModel::openDrawer,
            modifier = Modifier
                .padding(
                    top = if (showBackArrow) windowInsets.insetsIgnoringVisibility.top else 8.dp,
                    bottom = 8.dp
                )
                .fillMaxWidth()
        );

        // The bottom content padding is 48dp plus the bottom inset, so the last row can scroll
        // clear of the bottom edge. The clip rounds only the top two corners.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columnCount), modifier = Modifier
                .padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 0.dp)
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
            contentPadding = PaddingValues(bottom = 48.dp + windowInsets.insets.bottom),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            // The favourites, a spacer row, then every country; taps select, long presses go to
            // LongPressHandler.
            content = CountryGridBuilder(columnCount, rememberUpdatedState(uiState), viewModel, haptic),
        );

        // The nav bar's height equals the bottom inset, and it appears only together with the back
        // arrow.
        if (showBackArrow) {
            SystemNavBar(
                modifier = Modifier.height(windowInsets.insets.bottom)
            );
        }
    }

}

@Composable
fun ObserveEvents(viewModel: BaseViewModel<CountriesState, CountriesAction, CountriesEvent>, sendEvent: ContentSlot) {
    // The lifecycle owner is read here, during composition, because CompositionLocals cannot be
    // read inside the LaunchedEffect coroutine.
    val lifecycle = LocalLifecycleOwner.current;
    LaunchedEffect(Unit) {
        app.ui.lifecycleFlowCollector(
            viewModel.chatFlow,
            lifecycle,
            Lifecycle.State.STARTED,
            ActionCollector(sendEvent)
        );
    };

    // While this screen is composed, system back presses go to goBack, the same handler as the
    // toolbar arrow.
    BackHandler(onBack = viewModel::goBack);
}

/**
 * Emits one cell per country, plus a trailing empty cell when two columns would otherwise leave
 * the last row half empty.
 */
fun LazyGridScope.countryItems(countrySelected: List<CountryModel>,
                               columnCount: Int,
                               onClick: (CountryModel) -> Unit,
                               onChange: (CountryModel) -> Unit) {

    // With two columns an odd number of countries gets one filler cell.
    val extraSpace = if (columnCount == 2 && (countrySelected.size % 2 == 1)) {
        1
    } else 0;
    // Example: three countries in two columns give itemCount 4, four countries give 4, and three
    // countries in one column give 3.
    val itemCount = countrySelected.size + extraSpace;
    items(
        count = itemCount, itemContent = {
            index ->
            // GridItemsContent lays the list out column by column over itemCount cells and draws
            // the filler (an index past the list) as an empty cell.
            GridItemsContent(columnCount, itemCount, countrySelected, onClick, onChange)(index);
        }
    );

}
