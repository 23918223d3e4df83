/*
 * Holds two shared static keys, each built from a value and a string name; StreamGifDecoder.b
 * reads disableAnimation from its options.
 */
package app.gif.decode;

import Z.b_2;
import Z.g;

public abstract class GifOptions {
    public static final g decodeFormat =
            g.a(
                    b_2.e,
                    "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    public static final g disableAnimation = g.a(false,
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
