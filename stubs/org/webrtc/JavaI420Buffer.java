// Stand-in for the WebRTC library's org.webrtc.JavaI420Buffer (the native engine does not load on
// the JVM): an I420 picture in three heap byte planes (full-size Y, quarter-size U and V). Capturers
// fill it and renderers read it. Reference counting is kept as a plain counter; the memory is
// garbage collected.
package org.webrtc;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public class JavaI420Buffer implements VideoFrame.I420Buffer {
    private final int width;
    private final int height;
    private final ByteBuffer dataY;
    private final ByteBuffer dataU;
    private final ByteBuffer dataV;
    private final int strideY;
    private final int strideUV;
    private final AtomicInteger refCount = new AtomicInteger(1);

    private JavaI420Buffer(int width, int height) {
        this.width = width;
        this.height = height;
        this.strideY = width;
        this.strideUV = (width + 1) / 2;
        int chromaHeight = (height + 1) / 2;
        this.dataY = ByteBuffer.allocate(strideY * height);
        this.dataU = ByteBuffer.allocate(strideUV * chromaHeight);
        this.dataV = ByteBuffer.allocate(strideUV * chromaHeight);
    }

    /** A buffer of the given size; its planes start zeroed. */
    public static JavaI420Buffer allocate(int width, int height) {
        return new JavaI420Buffer(width, height);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public ByteBuffer getDataY() {
        return dataY.duplicate();
    }

    @Override
    public ByteBuffer getDataU() {
        return dataU.duplicate();
    }

    @Override
    public ByteBuffer getDataV() {
        return dataV.duplicate();
    }

    @Override
    public int getStrideY() {
        return strideY;
    }

    @Override
    public int getStrideU() {
        return strideUV;
    }

    @Override
    public int getStrideV() {
        return strideUV;
    }

    @Override
    public VideoFrame.I420Buffer toI420() {
        retain();
        return this;
    }

    @Override
    public void retain() {
        refCount.incrementAndGet();
    }

    @Override
    public void release() {
        refCount.decrementAndGet();
    }
}
