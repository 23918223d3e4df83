/*
 * Produces files lazily, one per call to a(), from a stack of walk nodes. The constructor seeds
 * the stack from the root held in f. Each call then asks the top node for its next file: it pops
 * exhausted nodes and pushes a new node for every subdirectory, until it finds a file to yield or
 * the stack is empty.
 */
package t2;

import java.io.File;
import java.util.ArrayDeque;

import kotlin.NoWhenBranchMatchedException;

// Walks the file tree with a stack of nodes, descending into each directory found.
public final class f_2 extends j2.b_2 {
    public final F2.g f;
    public final ArrayDeque e;

    public f_2(F2.g walk) {
        f = walk;
        e = new ArrayDeque<>();
        // A directory root gets a directory node, a plain file gets a single-shot leaf, and
        // anything else (for example a missing path) sets c to 2, so the walk yields nothing.
        boolean directory = ((File) walk.b).isDirectory();
        File root = (File) walk.b;
        if (directory) {
            e.push(b(root));
            return;
        }
        if (root.isFile()) {
            e.push(new d(root));
            return;
        }
        c = 2;
    }

    @Override
    public final void a() {
        File file;
        while (true) {
            ArrayDeque stack = this.e;
            g node = (g) stack.peek();
            if (node == null) {
                file = null;
                break;
            }
            file = node.a();
            if (file == null) {
                stack.pop();
                continue;
            }
            // A file equal to the node's own file is yielded instead of pushed again, so a node
            // that hands out its own directory does not get a new node for that directory.
            // Non-directories are yielded directly.
            if (file.equals(node.a) || !file.isDirectory()) {
                break;
            }
            int size = stack.size();
            // Caps stack depth at Integer.MAX_VALUE; at that depth a subdirectory is yielded
            // without descending into it.
            if (size >= Integer.MAX_VALUE) {
                break;
            }
            stack.push(b(file));
        }
        // A null file means the stack emptied, so c becomes 2. Otherwise the file is stored in d
        // and c becomes 1.
        if (file != null) {
            d = file;
            this.c = 1;
            return;
        }
        this.c = 2;
    }

    public final b_2 b(File file) {
        // The ordinal of f.c picks the node type: 0 gives e_2, 1 gives c_2, and any other value
        // throws.
        int ordinal = ((h) f.c).ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new NoWhenBranchMatchedException();
            }
            return new c_2(this, file);
        }
        return new e_2(this, file);
    }
}
