package log.file

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Timber tree that writes every entry to a day-stamped text file in the app's "logs" folder
 * (one file per fileDateFormat value, so one per day). Each entry is written by a LogFileWriter
 * coroutine, which also trims the folder to the newest two files. The writes run one at a time on
 * a single IO thread, so entries keep their order and trimming never races a write.
 */
class FileLogger(context: Context) : Timber.DebugTree() {

    @JvmField
    val fileDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @JvmField
    val entryDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

    @JvmField
    val logDirectory = File(context.filesDir, "logs")

    // The settings' log export reads the same folder under this name.
    val logFolder: File
        get() = logDirectory

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Timber has already appended the throwable's stack trace to the message.
        @Suppress("UNCHECKED_CAST")
        val writer = LogFileWriter(this, tag ?: "", message, null) as suspend CoroutineScope.() -> Unit
        scope.launch(block = writer)
    }
}
