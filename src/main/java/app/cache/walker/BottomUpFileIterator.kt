/*
 * Yields the entries of one directory for a FileTreeIterator, children first and then the
 * directory itself, one for each nextFile call, until it returns null.
 */
package app.cache.walker

import java.io.File

public class BottomUpFileIterator(@JvmField public val walker: FileTreeIterator, root: File) : DirectoryNode(root) {
    @JvmField
    public var visited: Boolean = false

    @JvmField
    public var children: Array<File>? = null

    @JvmField
    public var index: Int = 0

    @JvmField
    public var listingFailed: Boolean = false

    override fun nextFile(): File? {
        val dir: File = file
        val iterator: FileTreeIterator = this.walker
        // The listing is read once, on the first call. If listFiles returns null (not a directory,
        // or an I/O error), the failure flag stops retries and the node yields only the directory.
        if (!this.listingFailed && this.children == null) {
            iterator.options.javaClass
            this.children = dir.listFiles()
            if (this.children == null) {
                iterator.options.javaClass
                this.listingFailed = true
            }
        }

        val files: Array<File>? = this.children
        // Example: with three children, calls one to three return them, the fourth returns the
        // directory and the fifth returns null.
        if (files != null && this.index < files.size) {
            return files[this.index++]
        }

        // The directory itself comes after its children
        if (!this.visited) {
            this.visited = true
            return dir
        }

        iterator.options.javaClass
        return null
    }
}
