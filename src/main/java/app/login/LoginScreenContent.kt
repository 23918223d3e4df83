/*
 * A composable function object that draws the login screen's side drawer content: a fixed-width
 * box that shows the privacy or rules web page chosen by uiState, or nothing when it is null. Each
 * page gets a close callback that launches a drawer close on the shared scope, plus a cutout flag
 * read once per composition.
 */
package app.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.WindowUtils.isCutoutInterceptDrawer
import app.navigator.NavDestination
import app.navigator.PrivacyDestination
import app.navigator.RulesDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import webinfo.WebInfoScreen
import webinfo.WebPage
import com.selrario.features.webinfo.WebViewScreenDestination

class LoginScreenContent(
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val uiState: MutableState<NavDestination?>
) : @Composable () -> Unit {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Any?, changed: Any?): Any? = (composable as (Any?, Any?) -> Any?)(composer, changed)
    /**
     * Wraps the composable invoke so the bridge above has a lambda to call with the composer and
     * change flags.
     */
    private val composable: @Composable () -> Unit = { invoke() }

    @Composable
    override operator fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(336.dp),
            contentAlignment = Alignment.TopStart
        ) {
            val interceptDrawer = isCutoutInterceptDrawer()
            when (uiState.value) {
                PrivacyDestination -> {
                    // Keyed on scope and drawerState, so recomposition reuses one lambda until
                    // either changes; the trailing Unit makes the lambda return Unit instead of
                    // the launched Job.
                    val closeDrawer = remember(scope, drawerState) { { scope.launch { CloseDrawerCoroutine(drawerState)() }; Unit } }
                    WebInfoScreen(
                        WebViewScreenDestination(webPage = WebPage.PRIVACY),
                        null,
                        closeDrawer,
                        interceptDrawer,
                    )
                }
                RulesDestination -> {
                    // Same shape as the privacy branch, but it uses CloseDrawerEffect, which also
                    // only closes the drawer.
                    val closeDrawer = remember(scope, drawerState) { { scope.launch { CloseDrawerEffect(drawerState)() }; Unit } }
                    WebInfoScreen(
                        WebViewScreenDestination(webPage = WebPage.RULES),
                        null,
                        closeDrawer,
                        interceptDrawer,
                    )
                }
                // With no destination, the box stays empty at 336 dp wide.
                null -> {}
            }
        }
    }
}
