package components;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Marks a component of the hand-written graph. Entry-point lookups cast such an object to the
 * entry point asked for instead of asking it for a further component.
 */
public interface ComponentHolder extends GeneratedComponent {
}
