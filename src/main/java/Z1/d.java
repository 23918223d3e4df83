package Z1;

/**
 * Entry point of the singleton component through which activity-retained components are built
 * under it.
 */
public interface d {
}
