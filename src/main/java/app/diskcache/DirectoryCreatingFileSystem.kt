/*
 * Wraps a z_2 delegate and forwards most operations to it, with three changes. E first creates any
 * missing ancestors of its directory, outermost first, and only then forwards. m returns the
 * delegate's listing as a new sorted list. u returns a freshly built r whenever the delegate's
 * result has a non-null c. close leaves the delegate open, so whoever supplied the delegate must
 * close it.
 */
package app.diskcache

import a3.D_2
import a3.K_2
import a3.M_2
import a3.r
import a3.s_2
import a3.y
import a3.z_2
import java.io.IOException

class DirectoryCreatingFileSystem (@JvmField val delegate: z_2) : s_2() {
    override fun A(file: D_2): y =
        delegate.A(file)

    /** Creates missing parent directories of [dir] before opening it through the delegate. */
    override fun E(dir: D_2, mustCreate: Boolean): K_2 {
        val parent = dir.c()
        if (parent!= null) {
            val missingEntries: ArrayDeque<D_2> = ArrayDeque()

            var node: D_2? = parent
            // Climbs from the parent through c() and stops at null or at the first node that l
            // accepts. addFirst puts the outermost collected node at the front, so the loop below
            // creates each node only after the nodes above it.
            while (node != null && !l(node)) {
                missingEntries.addFirst(node)
                node = node.c()
            }

            for (toCreate in missingEntries) {
                // If mkdir fails, the failure is accepted only when the delegate's u returns
                // non-null metadata with b set. Otherwise the IOException stops the walk before
                // the delegate's E is called.
                if (!toCreate.f().mkdir()) {
                    val created = delegate.u(toCreate)
                    if (created == null || !created.b) {
                        throw IOException("failed to create directory: $toCreate")
                    }
                }
            }
        }
        return delegate.E(dir, mustCreate)
    }

    override fun I(file: D_2): M_2 = delegate.I(file)

    /** Moves [source] to [target] through the delegate. */
    fun J(source: D_2, target: D_2) {
        delegate.J(source, target)
    }

    override fun c(path: D_2) {
        delegate.c(path)
    }

    override fun close() {
        // The delegate is left open.
    }

    override fun m(dir: D_2): List<D_2> {
        val result = ArrayList<D_2>()
        for (path in delegate.m(dir)) {
            result.add(path)
        }
        // Sorting uses D_2's natural order, so callers get the same order whatever order the
        // delegate lists in.
        result.sort()
        return result
    }

    override fun u(path: D_2): r? {
        val metadata = delegate.u(path) ?: return null
        // Without a c value, the delegate's own object is returned as is.
        val symlinkTarget = metadata.c ?: return metadata
        return r(
            metadata.a,
            metadata.b,
            symlinkTarget,
            metadata.d,
            metadata.e,
            metadata.f,
            metadata.g,
            metadata.h,
        )
    }

    override fun toString(): String = "${DirectoryCreatingFileSystem::class.simpleName}($delegate)"

}
