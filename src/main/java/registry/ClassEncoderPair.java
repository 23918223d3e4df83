/*
 * Pairs a model class with a DataEncoder in two final fields fixed when the object is built.
 */
package registry;

import load.DataEncoder;

public final class ClassEncoderPair {
    public final Class modelClass;
    public final DataEncoder encoder;

    public ClassEncoderPair(final Class modelClass, final DataEncoder encoder) {
        this.modelClass = modelClass;
        this.encoder = encoder;
    }
}
