package app.provider;

import providers.Provider;

/**
 * Provider written in Kotlin for the singleton component's bindings.
 */
public interface InstanceProvider<T> extends Provider<T> {
}
