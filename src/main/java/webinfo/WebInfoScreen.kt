/*
 * Shows a web page inside a themed screen with a toolbar. The class turns an activity's page
 * ordinal and rule code into a destination, draws the screen with a back action that finishes the
 * activity, and overlays a CPU monitor. The composable keeps one ScrollableWebView per page type
 * and asks the view model to load once per page type. Its WebPageClient reports PageLoaded back to
 * the view model after each load.
 */
package webinfo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.selrario.features.webinfo.WebInfoActivity
import com.selrario.features.webinfo.WebViewScreenDestination
import app.ui.components.CpuMonitorView as CpuMonitor
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.selrario.R
import app.ui.components.SystemNavBar
import app.ui.components.Toolbar
import app.ui.components.ToolbarHeight
import app.ui.theme.AppColors
import app.ui.theme.GradientBrushes
import app.ui.CompositionLocals as LType
import app.ui.findActivity
import app.videochat.ui.StreamCallback

/**
 * Composable function value built from a page ordinal, an optional rule code and its
 * WebInfoActivity; invoking it draws the whole screen.
 */
class WebInfoScreen(
    private val webpageOrdinal: Int,
    private val ruleCode: Int?,
    private val activity: WebInfoActivity
) : @Composable () -> Unit {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Any?, changed: Any?): Any? = (composable as (Any?, Any?) -> Any?)(composer, changed)
    private val composable: @Composable () -> Unit = { invoke() }


    @Composable
    override operator fun invoke() {
        val destination = WebViewScreenDestination(webpageOrdinal, ruleCode)
        // Finishing the activity is the leading action, so the toolbar shows a back button, and
        // tapping it closes the screen.
        WebInfoScreen(
            destination,
            { activity.finish() },
            applyTopInset = true
        )

        // A full-size box drawn after the page, so the CPU monitor sits over it at the top end;
        // the monitor stays off until the flow emits.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            CpuMonitor(
                enable = activity.appComponent.cpuMonitorVisibleValue.collectAsStateWithLifecycle(false).value,
                modifier = Modifier.padding(top = 16.dp, end = 60.dp).align(Alignment.TopEnd)
            )
        }
    }
}

@Composable
fun WebInfoScreen(
    params: WebViewScreenDestination,
    leadingAction: (() -> Unit)?,
    trailingAction: (() -> Unit)? = null,
    applyTopInset: Boolean = true,
    applyInsets: Boolean = false,
    hideToolbar: Boolean = false,
    modifier: Modifier = Modifier.fillMaxSize(),
    viewModel: WebInfoViewModel = hiltViewModel(key = params.pageTypeIndex.toString())
) {
    val state = viewModel.state.collectAsStateWithLifecycle().value
    // Throws if the context has no activity, so this screen must be hosted in one.
    val activity = LocalContext.current.findActivity()!!
    val theme = LType.localFirst.current
    val insets = LType.localSecond.current.insetsIgnoringVisibility
    val context = LocalContext.current
    // Keyed only on the page type index: a changed rule code, inset or applyTopInset reuses the
    // existing web view and its client, which keep the values from when they were created.
    val scrollWebView = remember(params.pageTypeIndex) {

        ScrollableWebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            alpha = 0.99f
            setBackgroundColor(Color.Transparent.toArgb())
            isVerticalScrollBarEnabled = false
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.setSupportZoom(false)
            settings.javaScriptEnabled = true
            // The client holds the view model and sends it PageLoaded each time a page finishes.
            webViewClient = WebPageClient(params, applyTopInset, insets, viewModel)
        }
    }

    // Runs the leading action and then the trailing one, skipping whichever is null.
    val onBack: () -> Unit = {
        if (leadingAction != null) {
            leadingAction()
        }
        if (trailingAction != null) {
            trailingAction()
        }
    }

    BackHandler(enabled = false, onBack = onBack)

    // Runs on the first composition and on each page type change, not on every recomposition.
    LaunchedEffect(params.pageTypeIndex) {
        viewModel.sendAction(WebInfoLoadAction)
    }
    // Runs after each recomposition: the light status bar appearance is on only with a light theme
    // and applyInsets false, so dark mode always turns it off.
    SideEffect {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = !theme.isDarkMode && !applyInsets
    }
    val colors = if (theme.isDarkMode && theme.isDrawerVersion) {
        AppColors.defaultColor
    } else if (theme.isDarkMode) {
        AppColors.defaultColor
    } else {
        AppColors.defaultColor
    }
    // Dark mode with the drawer version takes the secondary gradient, dark mode alone the primary,
    // and the light theme the accent whatever isDrawerVersion is.
    val gradient = if (theme.isDarkMode && theme.isDrawerVersion) {
        GradientBrushes.secondaryGradient
    } else if (theme.isDarkMode) {
        GradientBrushes.primaryGradient
    } else {
        GradientBrushes.accentGradient
    }
    // For example, a 24 dp top inset gives a toolbarPadding of 24 dp plus ToolbarHeight; without
    // the inset 8 dp is used, and the web view adds a further 8 dp on top.
    val statusPadding = if(applyTopInset) insets.top else 8.dp
    val toolbarPadding = statusPadding + ToolbarHeight

    Box(
        modifier = modifier
            .background(brush = gradient)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Rebuilt only with a new web view instance, so it always forwards to the current one.
        val scrollConnection = remember(scrollWebView) { WebViewScrollConnection(scrollWebView) }
        // AndroidView runs its factory only once, so keying on the instance gives a new web view
        // its own new AndroidView.
        key(scrollWebView) {
            AndroidView(
                // StreamCallback kind 1 loads the page's URL and takes the web view out of a previous
                // parent before handing it over.
                factory = { context -> StreamCallback(1, params, scrollWebView)(context) as ScrollableWebView },
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp + toolbarPadding, end = 16.dp)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .fillMaxSize()
                    .background(GradientBrushes.accentGradient)
                    .nestedScroll(scrollConnection)
                    .scrollable(
                        rememberScrollableState { it },
                        orientation = Orientation.Vertical
                    )
            )
        }
        if (hideToolbar) {
            Spacer(Modifier.height(toolbarPadding))
        } else {
            // Throws for an index outside PageType.entries; the when has one branch per entry, so
            // a new entry needs its own title.
            val name = when (PageType.entries[params.pageTypeIndex]) {
                PageType.Rules -> {
                    stringResource(R.string.rules_screen_name)
                }
                PageType.Legal -> {
                    stringResource(R.string.legal_screen_name)
                }

                PageType.Help -> {
                    stringResource(R.string.help_screen_name)
                }
            }
            // The back and action buttons appear only for non-null callbacks, which are passed on
            // as their click handlers.
            Toolbar(
                text = name,
                showBack = leadingAction != null,
                showAction = trailingAction != null,
                onBack = leadingAction,
                onAction = trailingAction,
                modifier = Modifier
                    .padding(top = statusPadding)
                    .fillMaxWidth()
            )
        }

        // Nav bar filler at the bottom, as tall as the bottom inset, drawn only when the top inset
        // applies.
        if(applyTopInset) {
            SystemNavBar(modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(insets.bottom)
            )
        }
    }
}
