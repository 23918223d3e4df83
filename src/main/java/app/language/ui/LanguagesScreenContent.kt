package app.language.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.CpuMonitorView
import com.selrario.features.language.LanguagesActivity
import navigator.ActivityFinisher

/**
 * The languages activity's screen; it is built as a class because the activity's compiled content
 * (ComposableContent) creates it with the activity.
 */
class LanguagesScreenContent(
    private val activity: LanguagesActivity,
) : @Composable () -> Unit {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Any?, changed: Any?): Any? = (composable as (Any?, Any?) -> Any?)(composer, changed)
    private val composable: @Composable () -> Unit = { invoke() }

@Composable
override fun invoke() {
    LanguagesScreen(
        navigator = ActivityFinisher(activity, 1),
        showTopInset = true,
    )

    // The monitor's align(TopEnd) overrides the Box's TopStart default, so the overlay sits
    // top-right over the screen.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Starts false, so the monitor stays hidden until the first emission; collection pauses
        // while the lifecycle is below STARTED.
        val isDevMode by activity.appComponent.cpuMonitorVisibleValue.collectAsStateWithLifecycle(false)
        // Developer overlay in the top-right corner
        CpuMonitorView(
            enable = isDevMode,
            modifier = Modifier
                .padding(
                    top = 16.dp,
                    end = 60.dp
                )
                .align(Alignment.TopEnd)
        )
    }
}
}
