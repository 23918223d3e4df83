/*
 * Runs top once every 500 ms and converts one of its columns into a whole-number percentage per
 * core. The result is written into the caller's state. A failed command or unparseable column
 * writes an empty string instead.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import app.device.DeviceInfo
import logging.Logger
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

object CpuUsagePoller {

    suspend fun poll(cpuState: MutableState<String>) {
        while (true) {
            val cores = DeviceInfo.cpuCores
            // Columns of top's output before the first mention of the package name
            val symbolId = runShellCommand()
                .split("com.chat.rul")
                .first()
                .split(" ")
                .filter { it.isNotEmpty() }

            // Takes the third token from the end, before the package name. For example, tokens
            // ending "25.0", "1.2", "0:10.50" give "25.0", and with 8 cores that is 3.125, which
            // rounds to "3". With fewer than three tokens this yields "", and the parse below
            // fails.
            val cpuUsage = symbolId.getOrNull(symbolId.lastIndex - 2)
                ?: ""

            cpuState.value = runCatching {
                ((cpuUsage.toFloat() / cores.toFloat())
                    .roundToInt())
                    .toString()
            }.onFailure {
                // Parse failures are logged, and the state becomes "".
                Logger.error(it, "getCpuPercentage()")
            }
                .getOrElse { "" }
            // This delay is also where cancellation from the view takes effect.
            delay(500)
        }
    }

    /**
     * Returns stdout only when stderr is blank. Any stderr output or exception gives "".
     */
    private fun runShellCommand(): String {
        try {
            val ps = Runtime.getRuntime().exec("top -n 1")
            val response = ps.inputStream.bufferedReader().use { it.readText() }
            val error = ps.errorStream.bufferedReader().use { it.readText() }
            ps.waitFor()
            val result = if (error.isBlank()) response else ""
            Logger.info("runShellCommand result = $result")
            return result
        } catch (e: Exception) {
            Logger.error(e, "runShellCommand error")
            return ""
        }
    }

}
