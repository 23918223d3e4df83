/*
 * Packs every file in the logging tree's log folder into one zip archive beside that folder, then
 * sends a ShareLogAction naming the archive's path through the view model. The archive is fully
 * written and closed before the action is built, so whoever handles the action sees a finished
 * file. An unlistable folder makes listFiles return null, which ends the export with an exception
 * before any action is sent.
 */
package app.settings

import logging.Logger
import app.settings.actions.ShareLogAction
import androidx.lifecycle.viewModelScope
import com.selrario.MainApplication
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.launch

class LogExporter(private val viewModel: VideoChatViewModel) {
    suspend operator fun invoke() {
        val app = viewModel.context.applicationContext as MainApplication
        val logFolder = app.timberTree.logFolder
        // Removing the folder's own name from its path leaves the parent path with its trailing
        // separator; for example "/data/logs" becomes "/data/" and then "/data/1.zip", so each
        // export overwrites the same file.
        var pathToMyAttachedFile = logFolder.path.removeSuffix(logFolder.name)
        pathToMyAttachedFile += "1.zip"

        val zos = ZipOutputStream(FileOutputStream(pathToMyAttachedFile))
        zos.use {
            val files = logFolder.listFiles()
            // The throw happens inside use, so the zip stream is closed, but the partly created
            // file stays on disk.
            files ?: throw IllegalAccessException("No files")
            for (file in files) {
                val buffer = ByteArray(1024)
                val fis = FileInputStream(file)
                fis.use {
                    zos.putNextEntry(ZipEntry(file.name))
                    var length: Int
                    // read returns -1 at end of file, so the loop copies up to 1024 bytes per pass
                    // until nothing is left.
                    while (fis.read(buffer).also { length = it } > 0) {
                        zos.write(buffer, 0, length)
                    }
                    zos.closeEntry()
                }
            }
        }

        val attach = ShareLogAction(pathToMyAttachedFile)
        Logger.logger.log("sendEvent $attach")
        // Sending in viewModelScope means invoke returns without waiting for the action to be
        // delivered.
        viewModel.viewModelScope.launch {
            viewModel.send(attach)
        }
    }
}
