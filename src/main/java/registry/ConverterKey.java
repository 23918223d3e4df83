/*
 * Bundles a source class, a target class and a Converter into one record whose three final fields
 * are set only by the constructor.
 */
package registry;

import load.Converter;

public final class ConverterKey {

    public final Class fromClass;
    public final Class toClass;
    public final Converter converter;

    public ConverterKey(final Class fromClass, final Class toClass, final Converter converter) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.converter = converter;
    }
}
