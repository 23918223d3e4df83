package com.telbelia.ws;

/**
 * A running RC4 stream cipher. The key schedule is done once in the constructor, and every call to
 * process() continues the same key stream, so the frames of one socket must go through one coder
 * in the order they are sent or received. Encrypting and decrypting are the same operation.
 */
public class RC4Coder {
    private final int[] state = new int[256];
    private int i = 0;
    private int j = 0;

    public RC4Coder(byte[] key) {
        if (key == null || key.length == 0) {
            throw new IllegalArgumentException("RC4 key must not be empty");
        }
        for (int k = 0; k < 256; k++) {
            state[k] = k;
        }
        int jj = 0;
        for (int k = 0; k < 256; k++) {
            jj = (jj + state[k] + (key[k % key.length] & 0xFF)) & 0xFF;
            int tmp = state[k];
            state[k] = state[jj];
            state[jj] = tmp;
        }
    }

    private int nextByte() {
        i = (i + 1) & 0xFF;
        j = (j + state[i]) & 0xFF;
        int tmp = state[i];
        state[i] = state[j];
        state[j] = tmp;
        return state[(state[i] + state[j]) & 0xFF];
    }

    /**
     * Throws away the first count bytes of the key stream. Both sides drop the same number, since
     * the first bytes of RC4 leak information about the key.
     */
    public void drop(int count) {
        for (int k = 0; k < count; k++) {
            nextByte();
        }
    }

    /**
     * Codes the whole array in place.
     */
    public void process(byte[] data) {
        process(data, 0, data.length);
    }

    /**
     * Codes length bytes of the array from offset, in place.
     */
    public void process(byte[] data, int offset, int length) {
        for (int k = offset; k < offset + length; k++) {
            data[k] = (byte) (data[k] ^ nextByte());
        }
    }
}
