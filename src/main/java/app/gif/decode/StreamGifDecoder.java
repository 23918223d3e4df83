/*
 * Reads a whole InputStream into memory, wraps the bytes in a ByteBuffer and passes them to
 * gifDecoder.a with the requested width, height and options, returning its result. b decides
 * whether this decoder applies: it returns false when disableAnimation is set, and otherwise true
 * only when M.g.q, given parserPool, the stream and parsers, reports ImageType.GIF. All three
 * fields are set once in the constructor.
 */
package app.gif.decode;

import android.util.Log;

import b0.D_2;

import com.bumptech.glide.load.ImageHeaderParser;

import app.gif.decode.a_2;

import Z.h;
import Z.j;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements j {
    public final a_2 gifDecoder;
    public final c0.g parserPool;
    public final ArrayList parsers;

    public StreamGifDecoder(ArrayList parsers, a_2 gifDecoder, c0.g parserPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.parserPool = parserPool;
    }

    @Override
    public final D_2 a(Object source, int width, int height, h options) {
        InputStream inputStream = (InputStream) source;
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] byteArray = null;

        try {
            // Copies the stream in 16384-byte chunks until read returns -1, so the whole image is
            // held in memory before decoding starts.
            byte[] buffer = new byte[16384];
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                arrayOutputStream.write(buffer, 0, bytesRead);
            }
            arrayOutputStream.flush();
            byteArray = arrayOutputStream.toByteArray();
        } catch (IOException exception) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", exception);
            }
        }

        // An empty stream still yields a non-null, zero-length array, which reaches the decoder.
        if (byteArray != null) {
            ByteBuffer wrappedBuffer = ByteBuffer.wrap(byteArray);
            return this.gifDecoder.a(wrappedBuffer, width, height, options);
        }

        return null;
    }

    @Override
    public final boolean b(Object source, h options) throws IOException {
        InputStream inputStream = (InputStream) source;
        boolean booleanValue = (Boolean) options.c(GifOptions.disableAnimation);
        // The && short-circuits, so when animation is disabled the stream is never passed to the
        // header check.
        return !booleanValue && M.g.q(this.parserPool, inputStream, this.parsers) == ImageHeaderParser.ImageType.GIF;
    }
}
