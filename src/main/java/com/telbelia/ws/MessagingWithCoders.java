/*
 * Holds the per-session coder pair and the shared connection state, building both coders from a
 * server key frame by prefixing fixed app keys to its two 16-byte halves.
 */
package com.telbelia.ws;

import app.config.AppConstants;

import com.utils.ByteUtils;

public class MessagingWithCoders {
    public RC4Coder sendCoder;
    public RC4Coder incomeCoder;
    public Boolean isKeyWaiting = true;
    public MessagingState messagingState = new MessagingState();

    public void initCoders(byte[] data) {
        // The first 16 bytes seed the send key, the next 16 the receive key
        byte[] keyIn = ByteUtils.subbytes(data,16,32);
        byte[] keyOut = ByteUtils.subbytes(data,0,16);

        keyOut = ByteUtils.concat(AppConstants.keyFour,keyOut);
        keyIn = ByteUtils.concat(AppConstants.keyThree,keyIn);

        sendCoder = new RC4Coder(keyOut);
        incomeCoder = new RC4Coder(keyIn);

        // drop(128) is applied to both coders before any frame is processed.
        sendCoder.drop(128);
        incomeCoder.drop(128);
    }
}
