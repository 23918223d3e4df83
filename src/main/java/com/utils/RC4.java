package com.utils;

import android.util.Base64;

import com.telbelia.ws.RC4Coder;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * RC4 for text kept in preferences or downloaded as data (the stored lobby login, the bad-words
 * list, the device fingerprint). The text is coded as UTF-8 and the result is Base64 without line
 * breaks.
 *
 * encryptData gives Base64(salt || RC4(key || salt, text)) with 8 fresh random salt bytes, so the
 * same text never gives the same output twice; decryptData reverses that format.
 * encryptDataWithoutRandomSalt gives Base64(RC4(key, text)), so one text and key always give the
 * same output.
 */
public final class RC4 {
    public static final int SALT_LENGTH = 8;

    private static final SecureRandom RANDOM = new SecureRandom();

    private RC4() {
    }

    public static String encryptData(String text, String key) {
        byte[] salt = new byte[SALT_LENGTH];
        RANDOM.nextBytes(salt);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        new RC4Coder(saltedKey(key, salt)).process(data);
        return Base64.encodeToString(ByteUtils.concat(salt, data), Base64.NO_WRAP);
    }

    /**
     * Reverses encryptData. A null or empty input gives an empty string; input that is not Base64
     * or is shorter than the salt throws IllegalArgumentException.
     */
    public static String decryptData(String encrypted, String key) {
        if (encrypted == null || encrypted.isEmpty()) {
            return "";
        }
        byte[] all = Base64.decode(encrypted, Base64.NO_WRAP);
        if (all.length < SALT_LENGTH) {
            throw new IllegalArgumentException("RC4 data shorter than its salt");
        }
        byte[] salt = ByteUtils.subbytes(all, 0, SALT_LENGTH);
        byte[] data = ByteUtils.subbytes(all, SALT_LENGTH, all.length);
        new RC4Coder(saltedKey(key, salt)).process(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String encryptDataWithoutRandomSalt(String text, String key) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        new RC4Coder(key.getBytes(StandardCharsets.UTF_8)).process(data);
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] saltedKey(String key, byte[] salt) {
        return ByteUtils.concat(key.getBytes(StandardCharsets.UTF_8), salt);
    }
}
