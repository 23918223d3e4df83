/*
 * Shows the countries screen for a CountriesActivity with a back arrow, then a CPU monitor view in
 * the top-end corner that appears or hides as the app component's cpuMonitorVisibleValue flow
 * changes.
 */
package app.countries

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
import navigator.ActivityFinisher as ActivityNavigator
import com.selrario.features.countries.CountriesActivity

class CountriesContent(
    private val activity: CountriesActivity,
) : @Composable () -> Unit {
    // The JVM bridge the compose compiler leaves out of a class implementing a composable function type.
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Any?, changed: Any?): Any? = (composable as (Any?, Any?) -> Any?)(composer, changed)
    /**
     * The bridge above casts and calls this lambda, which simply calls invoke(), so both entry
     * points draw the same content.
     */
    private val composable: @Composable () -> Unit = { invoke() }

    @Composable
    override fun invoke() {
        CountriesScreen(
            ActivityNavigator(activity, 0),
            showBackArrow = true,
        )

        // The Box fills the available size so that align(TopEnd) can place the monitor in the
        // corner of the whole area.
        Box(Modifier.fillMaxSize(), Alignment.TopStart) {
            // Reads false until the flow emits, and collection follows the activity's lifecycle.
            val cpuMonitorVisible by activity
                .appComponent
                .cpuMonitorVisibleValue
                .collectAsStateWithLifecycle(false)

            CpuMonitorView(
                cpuMonitorVisible,
                Modifier
                    .padding(top = 16.dp, end = 60.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
