package t2;

import java.io.File;

// A node of a file tree walk; a() hands out its next file, or null when it is exhausted.
public abstract class g {
    /**
     * This is the node's own file. f_2 never descends again into a returned file that equals it.
     */
    public final File a;

    public g(File a) {
        this.a = a;
    }

    public abstract File a();
}
