package app.countries;

/** Base action that returns nothing. */
public interface VoidAction {
    /**
     * Takes no arguments, so any outcome must travel through side effects.
     */
    void run();
}
