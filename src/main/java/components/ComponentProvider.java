package components;

/**
 * An Android object (the application, an activity) that owns a component of the graph.
 * Implementers provide generatedComponent(); a() is the same call.
 */
public interface ComponentProvider extends c2.b_2 {
    @Override
    Object generatedComponent();

    @Override
    default Object a() {
        return generatedComponent();
    }
}
