package Z1;

/**
 * Entry point of the activity-retained component through which its retained lifecycle is reached
 * when the retained view model is cleared.
 */
public interface f_2 {
}
