package log.file

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

// The app's MainApplication is not in the build yet (build/left-out.txt).
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class FileLoggerTest {

    @Test
    fun entriesGoToTheDayFileAndAtMostTwoFilesAreKept() {
        val logger = FileLogger(ApplicationProvider.getApplicationContext<Application>())
        val dir = logger.logFolder
        dir.mkdirs()
        // Two older day files; the next write must leave only the newest two.
        File(dir, "2020-01-01.txt").apply { writeText("old\n"); setLastModified(1_000L) }
        File(dir, "2020-01-02.txt").apply { writeText("older\n"); setLastModified(2_000L) }

        Timber.plant(logger)
        try {
            Timber.tag("Test").i("hello file")
            val today = File(dir, logger.fileDateFormat.format(java.util.Date()) + ".txt")
            val deadline = System.currentTimeMillis() + 5_000
            while ((!today.exists() || dir.listFiles()!!.size > 2) && System.currentTimeMillis() < deadline) Thread.sleep(20)

            assertTrue(today.readText().trim().endsWith(" : Test - hello file"))
            assertEquals(setOf("2020-01-02.txt", today.name), dir.listFiles()!!.map { it.name }.toSet())
        } finally {
            Timber.uproot(logger)
        }
    }
}
