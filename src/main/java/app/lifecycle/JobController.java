/*
 * Declares four operations for a job controller: start, awaitStart, complete and detach.
 */
package app.lifecycle;

import app.dispatch.RequestContinuation;

public interface JobController {
    Object awaitStart(RequestContinuation continuation);

    void detach();

    void complete();

    void start();
}
