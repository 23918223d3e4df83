/*
 * Pairs a data class with a Decoder in two final fields that only the constructor sets.
 */
package registry;

import load.Decoder;

public final class ClassDecoderPair {
    public final Class dataClass;
    public final Decoder decoder;

    public ClassDecoderPair(final Class dataClass, final Decoder decoder) {
        this.dataClass = dataClass;
        this.decoder = decoder;
    }
}
