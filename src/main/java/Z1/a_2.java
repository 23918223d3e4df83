package Z1;

/**
 * Entry point of the activity-retained component, through which an activity's component manager
 * reaches it.
 */
public interface a_2 {
}
