/*
 * Shows the CPU percentage as green text, fed by a polling loop that runs only while enable is
 * true. Nothing is drawn until the loop writes a non-empty value.
 */
package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun CpuMonitorView(enable: Boolean, modifier: Modifier) {
    val cpuState = remember { mutableStateOf("") }
    // Keyed on enable, so toggling it cancels the running loop. Setting it to true starts a new
    // loop on the IO dispatcher. The loop never returns by itself.
    LaunchedEffect(enable) {
        if (enable) {
            withContext(Dispatchers.IO) {
                CpuUsagePoller.poll(cpuState)
            }
        }
    }
    // An empty value means there is no reading yet or the last parse failed. After disabling, the
    // last reading stays on screen because the state is remembered.
    if (cpuState.value.isNotEmpty()) {
        Text(
            text = "CPU ${cpuState.value}%",
            modifier = modifier,
            color = Color.Green,
        )
    }
}
