/*
 * Creates the main-thread dispatcher once, during class initialisation, from the first factory in
 * a one-element candidate list and the Android main looper. If no factory is found, or there is no
 * main looper, it throws IllegalStateException. The error therefore surfaces as a class
 * initialisation failure the first time mainDispatcher is read.
 */
package app.coroutines.core;

import android.os.Looper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class MainDispatcherLoader {
    /**
     * Assigned only after both checks in the static block pass.
     */
    public static final K2.e_2 mainDispatcher;

    static {
        // Reading the processor count makes ProcessorCount initialise first.
        final int processors = ProcessorCount.availableProcessors;
        Object factory = null;
        String property = null;
        try {
            // A SecurityException is swallowed, which leaves the property null in restricted
            // environments.
            property = System.getProperty("kotlinx.coroutines.fast.service.loader");
        } catch (final SecurityException unused) {}
        if (property != null) {
            Boolean.parseBoolean(property);
        }
        Iterator iterator;
        try {
            iterator = Arrays.asList(new K2.a_2[]{new K2.a_2()}).iterator();
        } catch (final Throwable t) {
            // Any failure while building the list is rethrown as a ServiceConfigurationError that
            // keeps the same message and cause.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
        final Iterator factories = ((Iterable) F2.l_2.y(F2.l_2.t(iterator))).iterator();
        // The first factory is kept; any further ones are only checked for null.
        if (factories.hasNext()) {
            factory = factories.next();
            if (factories.hasNext()) {
                ((K2.a_2) factory).getClass();
                do {
                    ((K2.a_2) factories.next()).getClass();
                } while (factories.hasNext());
            }
        }
        if ((K2.a_2) factory == null) {
            throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
        }
        final Looper mainLooper = Looper.getMainLooper();
        // Null means the process has no prepared main looper, for example outside a running app.
        // This check turns that into a clear error instead of a later NullPointerException.
        if (mainLooper == null) {
            throw new IllegalStateException("The main looper is not available");
        }
        mainDispatcher = new K2.e_2(K2.f_2.a(mainLooper));
    }
}
