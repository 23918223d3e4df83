package a;

/**
 * Conversions between the provider types of the dependency graph.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Returns the given provider as a d2.c_2. A provider that already is one comes back as it is;
     * any other is wrapped so that each get() is passed straight through. Nothing is cached, so a
     * factory built from the result still asks the original provider on every call.
     */
    @SuppressWarnings("unchecked")
    public static <T> d2.c_2<T> c(final h2.a_2<T> provider) {
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        if (provider instanceof d2.c_2) {
            return (d2.c_2<T>) provider;
        }
        return new d2.c_2<T>() {
            @Override
            public T get() {
                return provider.get();
            }
        };
    }
}
