package providers;

/**
 * Provider of one binding of the hand-written components. It is a d2.c_2, so the generated
 * factories accept it directly.
 */
public interface Provider<T> extends d2.c_2<T> {
}
