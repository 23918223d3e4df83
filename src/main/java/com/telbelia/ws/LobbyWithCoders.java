package com.telbelia.ws;

import app.config.AppConstants;

import com.utils.ByteUtils;

/**
 * The RC4 coders of the lobby (register) socket. It works like MessagingWithCoders, with the lobby's
 * own key prefixes: the server's first binary frame carries 32 random bytes, the first 16 seed the
 * send key and the next 16 the receive key, each behind its fixed prefix, and both key streams
 * drop their first 128 bytes before any frame is coded.
 */
public class LobbyWithCoders {
    public RC4Coder sendCoder;
    public RC4Coder incomeCoder;
    public Boolean isKeyWaiting = true;

    public void initCoders(byte[] data) {
        byte[] keyOut = ByteUtils.subbytes(data, 0, 16);
        byte[] keyIn = ByteUtils.subbytes(data, 16, 32);

        keyOut = ByteUtils.concat(AppConstants.keyTwo, keyOut);
        keyIn = ByteUtils.concat(AppConstants.keyOne, keyIn);

        sendCoder = new RC4Coder(keyOut);
        incomeCoder = new RC4Coder(keyIn);

        sendCoder.drop(128);
        incomeCoder.drop(128);
    }
}
