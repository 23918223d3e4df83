/*
 * Reads the JVM's available processor count once, at class initialisation, and keeps it.
 */
package app.coroutines.core;

public abstract class ProcessorCount
{
    public static final int availableProcessors;
    
    static {
        availableProcessors = Runtime.getRuntime().availableProcessors();
    }
}
