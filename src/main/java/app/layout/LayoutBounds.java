/*
 * A mutable holder for four float edges, a top type, flags and a listener.
 */
package app.layout;

import app.activity.handlers.ExplicitWordsCallback;

public final class LayoutBounds {
    public int topType;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public ExplicitWordsCallback listener;
    public int flags;
}
