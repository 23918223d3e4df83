package com.chat.api.domain.repository

/**
 * Local store of the downloaded dictionaries, two per version (wrd and ice). The remove and save
 * calls answer whether the files on disk now match the request.
 */
interface DictionaryRepository {

    /**
     * The version of the dictionaries on disk, or 0 when there are none.
     */
    fun getLatestDictionariesVersion(): Int

    fun hasWrdDictionary(version: Int): Boolean

    fun getWrdDictionary(version: Int): ByteArray?

    fun saveWrdDictionary(version: Int, data: ByteArray): Boolean

    fun removeWrdDictionary(version: Int): Boolean

    fun hasIceDictionary(version: Int): Boolean

    fun getIceDictionary(version: Int): ByteArray?

    fun saveIceDictionary(version: Int, data: ByteArray): Boolean

    fun removeIceDictionary(version: Int): Boolean

    fun removeAllDictionaries(): Boolean
}
