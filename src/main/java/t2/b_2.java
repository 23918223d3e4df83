/*
 * Abstract directory node type for the file tree walk; f_2 creates its subclasses for directories,
 * and it adds nothing to g beyond storing the file.
 */
package t2;

import java.io.File;

public abstract class b_2 extends g {
    public b_2(File file) {
        super(file);
    }
}
