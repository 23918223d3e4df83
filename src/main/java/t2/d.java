/*
 * Leaf node the walker uses when the root is a plain file. Flag b records that the file was handed
 * out, so the second call returns null and the walker pops the node.
 */
package t2;

import java.io.File;

// Yields its single file once.
public final class d extends g {
    public boolean b;

    @Override
    public final File a() {
        if (b) {
            return null;
        }
        b = true;
        return a;
    }

    public d(File file) {
        super(file);
    }
}
