package app.diskcache

import a3.D_2
import java.io.File
import java.io.IOException

/** Edits the values for an entry. */
class DiskCacheEditor {
    /**
     * The type is Any because the two constructors take different entry types.
     */
    @JvmField
    val entry: Any

    @JvmField
    val cache: AutoCloseable

    /**
     * This is null only when the X.d constructor gets an entry that is already readable.
     */
    @JvmField
    val written: BooleanArray?

    @JvmField
    var closed: Boolean = false

    /**
     * With this constructor two values are always tracked.
     */
    constructor(cache: G.g, entry: G.c_2) {
        this.cache = cache
        this.entry = entry
        this.written = BooleanArray(2)
    }

    constructor(cache: X.d, entry: X.c_2) {
        this.cache = cache
        this.entry = entry
        // Entries that are already readable need no tracking of written values.
        this.written = if (entry.e) null else BooleanArray(cache.i)
    }

    /** Returns the file for the first value, marking it written and creating the cache directory. */
    fun getCleanFile(): File {
        synchronized(this.cache as X.d) {
            val entry = this.entry as X.c_2
            // Only the entry's current editor may write; a stale editor throws.
            if (entry.f !== this) {
                throw IllegalStateException()
            }
            if (!entry.e) {
                this.written!![0] = true
            }
            val dirtyFile = entry.d[0]

            (this.cache as X.d).c.mkdirs()
            return dirtyFile
        }
    }

    /** Marks the value at [index] as written, creates its file and returns its path. */
    fun newSink(index: Int): D_2 {
        val diskCache = this.cache as G.g
        // This is the same lock as commit, so writing never overlaps the closing of the editor.
        synchronized(diskCache.j) {
            if (this.closed) {
                throw IllegalStateException("editor is closed")
            }
            // An index outside the tracked values throws.
            this.written!![index] = true

            val dirtyFile = (entry as G.c_2).d[index]
            M.g.i(diskCache.s, dirtyFile)

            return dirtyFile
        }
    }

    /** Aborts this edit. */
    @Throws(IOException::class)
    fun abort() {
        // false is passed as the outcome flag.
        X.d.c(this.cache as X.d, this, false)
    }

    /** Completes this edit once; later calls throw. */
    fun commit(hasErrors: Boolean) {
        val slotHost = this.cache as G.g
        synchronized(slotHost.j) {
            if (this@DiskCacheEditor.closed) {
                throw IllegalStateException("editor is closed")
            }

            val current = (this@DiskCacheEditor.entry as G.c_2).g
            // An editor that is no longer the entry's current one is closed without completing the
            // edit.
            if (current == this) {
                G.g.c(slotHost, this, hasErrors)
            }
            // closed is set in both cases, so a second commit throws.
            this@DiskCacheEditor.closed = true
        }
    }
}
