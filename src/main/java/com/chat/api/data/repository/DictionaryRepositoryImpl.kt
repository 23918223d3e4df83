/*
 * Stores versioned binary dictionaries of two kinds, "webrtc" and "ice", as files in an
 * app-private "dictionaries" directory, each named prefix + version + ".dic". Every per-kind
 * check, read, save and delete builds its path through a private file helper, so a file written by
 * a save is the one later found by the matching check or read. getLatestDictionariesVersion and
 * removeAllDictionaries work on the directory listing rather than on one version. Nothing is
 * cached in memory apart from the directory handle, so all state lives on disk.
 */
package com.chat.api.data.repository

import android.content.Context
import com.chat.api.domain.repository.DictionaryRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class DictionaryRepositoryImpl(private val context: Context) : DictionaryRepository {

    companion object {
        private const val DICTIONARIES_DIR = "dictionaries"
        private const val ICE_DICT_PREFIX = "ice"
        private const val WRD_DICT_PREFIX = "webrtc"
        private const val DICT_EXTENSION = ".dic"
    }

    /**
     * Resolved on first use under context.filesDir and created then if absent, so every later call
     * shares this one File.
     */
    private val dictionariesDir: File by lazy {
        val dir = File(context.filesDir, DICTIONARIES_DIR)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir
    }

    override fun getLatestDictionariesVersion(): Int {
        // The directory can vanish after the lazy setup, and this guard then reports version 0
        // instead of scanning.
        if (!dictionariesDir.exists() || !dictionariesDir.isDirectory) return 0
        
        // Takes the highest version among the matching files, whatever order listFiles returns
        // them in. "webrtc12.dic" gives 12, a name whose middle is not an integer is skipped, and no
        // match gives 0.
        return dictionariesDir.listFiles()
            ?.mapNotNull { file ->
                when {
                    // Both kinds feed one maximum, so "ice5.dic" with "webrtc3.dic" gives 5.
                    file.name.startsWith(WRD_DICT_PREFIX) && file.name.endsWith(DICT_EXTENSION) -> 
                        file.name.removePrefix(WRD_DICT_PREFIX).removeSuffix(DICT_EXTENSION).toIntOrNull()
                    file.name.startsWith(ICE_DICT_PREFIX) && file.name.endsWith(DICT_EXTENSION) -> 
                        file.name.removePrefix(ICE_DICT_PREFIX).removeSuffix(DICT_EXTENSION).toIntOrNull()
                    else -> null
                }
            }
            ?.maxOrNull()
            ?: 0
    }

    override fun hasWrdDictionary(version: Int): Boolean {
        return getWrdDictionaryFile(version).exists()
    }

    override fun getWrdDictionary(version: Int): ByteArray? {
        val file = getWrdDictionaryFile(version)
        // The whole file is read into memory. A missing file gives null, while an existing empty
        // file gives an empty array, so callers can tell the two apart.
        return if (file.exists()) file.readBytes() else null
    }

    /**
     * FileOutputStream truncates an existing file of the same version, so saving again replaces
     * the earlier content.
     */
    override fun saveWrdDictionary(version: Int, data: ByteArray): Boolean {
        return saveDictionaryData(getWrdDictionaryFile(version), data)
    }

    /**
     * Returns false only when the file exists and delete fails.
     */
    override fun removeWrdDictionary(version: Int): Boolean {
        val file = getWrdDictionaryFile(version)
        return if (file.exists()) {
            file.delete()
        } else {
            true // Already doesn't exist
        }
    }

    override fun hasIceDictionary(version: Int): Boolean {
        return getIceDictionaryFile(version).exists()
    }

    override fun getIceDictionary(version: Int): ByteArray? {
        val file = getIceDictionaryFile(version)
        return if (file.exists()) file.readBytes() else null
    }

    override fun saveIceDictionary(version: Int, data: ByteArray): Boolean {
        return saveDictionaryData(getIceDictionaryFile(version), data)
    }

    override fun removeIceDictionary(version: Int): Boolean {
        val file = getIceDictionaryFile(version)
        return if (file.exists()) {
            file.delete()
        } else {
            true // Already doesn't exist
        }
    }

    override fun removeAllDictionaries(): Boolean {
        // With no directory there is nothing to remove, so this counts as success.
        if (!dictionariesDir.exists() || !dictionariesDir.isDirectory) return true
        
        var allRemoved = true
        dictionariesDir.listFiles()?.forEach { file ->
            if (file.name.startsWith(WRD_DICT_PREFIX) || file.name.startsWith(ICE_DICT_PREFIX)) {
                if (file.name.endsWith(DICT_EXTENSION)) {
                    if (!file.delete()) {
                        allRemoved = false
                    }
                }
            }
        }
        return allRemoved
    }

    private fun getWrdDictionaryFile(version: Int): File {
        return File(dictionariesDir, "${WRD_DICT_PREFIX}$version$DICT_EXTENSION")
    }

    private fun getIceDictionaryFile(version: Int): File {
        return File(dictionariesDir, "${ICE_DICT_PREFIX}$version$DICT_EXTENSION")
    }

    /**
     * use closes the stream even when write throws. An IOException becomes false, while other
     * exception types propagate to the caller.
     */
    private fun saveDictionaryData(file: File, data: ByteArray): Boolean {
        return try {
            FileOutputStream(file).use { fos ->
                fos.write(data)
                fos.flush()
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
