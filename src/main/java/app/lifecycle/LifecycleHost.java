/*
 * Gives access to an ImageRequest2 and an ImageSource.
 */
package app.lifecycle;

import app.dispatch.ImageSource;

public interface LifecycleHost {
    ImageRequest2 request();

    ImageSource source();
}
