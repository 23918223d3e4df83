/*
 * isSupported returns false for every backend passed, null included.
 */
package window.compat;

import androidx.window.layout.adapter.WindowBackend;

public abstract class ExtensionsSupport {
    public static boolean isSupported(WindowBackend windowBackend) {
        return false;
    }
}
