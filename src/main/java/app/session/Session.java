/*
 * Contract for a lifecycle-bound session that holds a current SessionState, notifies one listener,
 * can be started and reset, and accepts emitted objects.
 */
package app.session;

import app.lifecycle.Lifecycle;
import app.session.state.SessionListener;
import app.session.state.SessionState;

public interface Session extends Lifecycle {
    SessionState getCurrent();

    void setCurrent(SessionState sessionState);

    void setListener(SessionListener sessionListener);

    void start();

    void reset();

    void emit(Object emittable);
}
