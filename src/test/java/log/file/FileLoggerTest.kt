/*
 * Checks that the app plants its file logger in Timber at start, writes tagged entries to a file
 * named by today's date, and keeps only the two newest day files. Older files are seeded with set
 * modification times before logging.
 */
package log.file

import androidx.test.core.app.ApplicationProvider
import com.selrario.MainApplication
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class FileLoggerTest {

    /** The app plants its FileLogger at start; what is logged lands in today's file. */
    @Test
    fun entriesGoToTheDayFileAndAtMostTwoFilesAreKept() {
        val logger = ApplicationProvider.getApplicationContext<MainApplication>().timberTree
        assertTrue(logger in Timber.forest())
        val dir = logger.logFolder
        dir.mkdirs()
        // Two older day files; the next write must leave only the newest two.
        File(dir, "2020-01-01.txt").apply { writeText("old\n"); setLastModified(1_000L) }
        // The modification times (1000 and 2000 ms) rank these files as the oldest, below today's
        // file.
        File(dir, "2020-01-02.txt").apply { writeText("older\n"); setLastModified(2_000L) }

        Timber.tag("Test").i("hello file")
        // The name comes from the logger's own date format plus ".txt", so it follows whatever
        // pattern the logger uses.
        val today = File(dir, logger.fileDateFormat.format(java.util.Date()) + ".txt")
        fun written() = today.exists() && today.readLines().any { it.endsWith(" : Test - hello file") }
        val deadline = System.currentTimeMillis() + 5_000
        // The write and the pruning may land later, so this polls every 20 ms for up to 5 s; the
        // asserts below then check whichever state was reached.
        while ((!written() || dir.listFiles()!!.size > 2) && System.currentTimeMillis() < deadline) Thread.sleep(20)

        assertTrue(written())
        // Only the file with the lowest modification time goes, which leaves "2020-01-02.txt" and
        // today's file.
        assertEquals(setOf("2020-01-02.txt", today.name), dir.listFiles()!!.map { it.name }.toSet())
    }
}
