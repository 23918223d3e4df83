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

class WebInfoScreen(
    private val webpageOrdinal: Int,
    private val ruleCode: Int?,
    private val activity: WebInfoActivity
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        val destination = WebViewScreenDestination(webpageOrdinal, ruleCode)
        // Runs standalone; closing the web screen finishes the hosting activity.
        WebInfoScreen(
            destination,
            { activity.finish() },
            applyTopInset = true
        )

        // Declared after the web screen so the monitor draws above it; the full-size box lets it
        // align to the top end.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // Starts hidden until the developer setting emits; collection pauses while the
            // lifecycle is below started.
            CpuMonitor(
                enable = activity.appComponent.cpuMonitorVisibleValue.collectAsStateWithLifecycle(false).value,
                modifier = Modifier.padding(top = 16.dp, end = 60.dp).align(Alignment.TopEnd)
            )
        }
    }
}
