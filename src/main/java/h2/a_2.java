package h2;

/**
 * A source of instances of T, in the sense of javax.inject.Provider. Extending the library type
 * lets the app's providers be handed to code that expects javax.inject providers.
 */
public interface a_2<T> extends javax.inject.Provider<T> {
    @Override
    T get();
}
