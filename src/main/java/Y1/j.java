package Y1;

/**
 * A retained lifecycle that can be ended. a() tells its listeners that the retained scope is
 * cleared.
 */
public interface j {
    void a();
}
