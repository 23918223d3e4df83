package com.utils

import android.util.Base64
import java.security.SecureRandom

/**
 * RC4 over text, for data the app exchanges with the backend or keeps in preferences: the bad
 * words list from the server, the stored lobby login data and the device fingerprint. The cipher
 * text travels as Base64 without line breaks.
 *
 * With a random salt, SALT_SIZE random bytes go in front of the cipher text and are appended to
 * the key, so the same text encrypts differently each time; decryptData expects that layout.
 * Without salt the key is used as is and equal texts give equal output.
 */
object RC4 {

    private const val SALT_SIZE = 8

    private val random = SecureRandom()

    @JvmStatic
    fun encryptData(text: String, key: String): String {
        val salt = ByteArray(SALT_SIZE).also { random.nextBytes(it) }
        val cipher = crypt(text.toByteArray(Charsets.UTF_8), key.toByteArray(Charsets.UTF_8) + salt)
        return Base64.encodeToString(salt + cipher, Base64.NO_WRAP)
    }

    @JvmStatic
    fun encryptDataWithoutRandomSalt(text: String, key: String): String {
        val cipher = crypt(text.toByteArray(Charsets.UTF_8), key.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(cipher, Base64.NO_WRAP)
    }

    /** Reverses encryptData; throws IllegalArgumentException when the text is not salted Base64. */
    @JvmStatic
    fun decryptData(data: String, key: String): String {
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        require(bytes.size >= SALT_SIZE) { "Encrypted data is shorter than its salt" }
        val salt = bytes.copyOfRange(0, SALT_SIZE)
        val plain = crypt(bytes.copyOfRange(SALT_SIZE, bytes.size), key.toByteArray(Charsets.UTF_8) + salt)
        return String(plain, Charsets.UTF_8)
    }

    // RC4 is symmetric: the same keystream XOR both encrypts and decrypts.
    private fun crypt(input: ByteArray, key: ByteArray): ByteArray {
        require(key.isNotEmpty()) { "RC4 key is empty" }
        val s = IntArray(256) { it }
        var j = 0
        for (i in 0 until 256) {
            j = (j + s[i] + (key[i % key.size].toInt() and 0xff)) and 0xff
            val t = s[i]; s[i] = s[j]; s[j] = t
        }
        val out = ByteArray(input.size)
        var i = 0
        j = 0
        for (n in input.indices) {
            i = (i + 1) and 0xff
            j = (j + s[i]) and 0xff
            val t = s[i]; s[i] = s[j]; s[j] = t
            out[n] = (input[n].toInt() xor s[(s[i] + s[j]) and 0xff]).toByte()
        }
        return out
    }
}
