package providers;

/**
 * Scopes a provider to its component: the returned provider asks the given one once and returns
 * that same instance from then on.
 */
public final class ProviderFactory {
    private ProviderFactory() {
    }

    public static <T> Provider<T> create(Provider<T> delegate) {
        if (delegate == null) {
            throw new NullPointerException("delegate");
        }
        // Wrapping an already scoped provider again would only add a second lock.
        if (delegate instanceof CachingProvider) {
            return delegate;
        }
        return new CachingProvider<>(delegate);
    }

    /**
     * Double-checked caching. The delegate is dropped after the first get() so whatever it holds
     * can be collected; a delegate that returns the provider itself while building (a cycle) is
     * reported rather than cached twice.
     */
    private static final class CachingProvider<T> implements Provider<T> {
        private static final Object UNINITIALIZED = new Object();

        private volatile Provider<T> delegate;
        private volatile Object instance = UNINITIALIZED;

        CachingProvider(Provider<T> delegate) {
            this.delegate = delegate;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            Object result = instance;
            if (result == UNINITIALIZED) {
                synchronized (this) {
                    result = instance;
                    if (result == UNINITIALIZED) {
                        result = delegate.get();
                        Object current = instance;
                        if (current != UNINITIALIZED && current != result) {
                            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                        }
                        instance = result;
                        delegate = null;
                    }
                }
            }
            return (T) result;
        }
    }
}
