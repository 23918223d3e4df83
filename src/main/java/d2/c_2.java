package d2;

/**
 * The provider type the dependency graph stores internally. Every generated factory and every
 * graph provider is one, so a.a_2.c can hand it back unchanged.
 */
public interface c_2<T> extends h2.a_2<T> {
}
