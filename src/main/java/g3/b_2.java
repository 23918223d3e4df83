package g3;

import timber.log.Timber;

/**
 * Short-named logger used through {@link d#a}. Each call goes to Timber; {@link #l} sets Timber's
 * one-time tag for the next entry on the same thread.
 */
public final class b_2 {

    /** Logs a throwable as an error. */
    public void a(Throwable t) {
        Timber.e(t);
    }

    /** Logs a debug entry; args, when given, are formatted into the message. */
    public void b(String message, Object... args) {
        Timber.d(message, args);
    }

    /** Logs an error entry without a throwable. */
    public void d(String message, Object... args) {
        Timber.e(message, args);
    }

    /** Logs an error entry with its throwable. */
    public void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    /** Sets the tag of the next entry logged on this thread. */
    public b_2 l(String tag) {
        Timber.tag(tag);
        return this;
    }
}
