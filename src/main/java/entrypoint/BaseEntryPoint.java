package entrypoint;

/**
 * The common type of the features' entry points (WebInfoEntryPoint); it declares nothing of its own.
 */
public interface BaseEntryPoint {
}
