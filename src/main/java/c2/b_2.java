package c2;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Holder of a lazily built component. a() returns the component; generatedComponent() is the same
 * call under the name that the library's entry-point lookup uses.
 */
public interface b_2 extends GeneratedComponentManager<Object> {
    Object a();

    @Override
    default Object generatedComponent() {
        return a();
    }
}
