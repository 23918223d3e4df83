package com.utils

import java.security.MessageDigest

object ByteUtils {

    /** Bytes of data from index from (inclusive) to to (exclusive). */
    @JvmStatic
    fun subbytes(data: ByteArray, from: Int, to: Int): ByteArray = data.copyOfRange(from, to)

    /** first followed by second, as one new array. */
    @JvmStatic
    fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second

    /** SHA-1 of the UTF-8 text, as 40 lower-case hex digits. */
    @JvmStatic
    fun SHA1(text: String): String {
        val digest = MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it.toInt() and 0xff) }
    }
}
