/*
 * Yields a directory for a FileTreeIterator before its entries. The first nextFile call returns
 * the directory, later calls return its children in listFiles order, and then it returns null.
 */
package app.cache.walker

import java.io.File

public class TopDownFileIterator(@JvmField public val walker: FileTreeIterator, root: File) : DirectoryNode(root) {
    @JvmField
    public var visited: Boolean = false

    @JvmField
    public var children: Array<File>? = null

    @JvmField
    public var index: Int = 0

    override fun nextFile(): File? {
        val dir: File = file
        val iterator: FileTreeIterator = this.walker
        // The directory itself comes before its children
        if (!this.visited) {
            iterator.options.javaClass
            this.visited = true
            return dir
        }

        val files: Array<File>? = this.children
        // Once index passes the last child, the node is exhausted and keeps returning null.
        if (files != null && this.index >= files.size) {
            iterator.options.javaClass
            return null
        }

        // Listing waits until the second call, and a null or empty listing ends the node right
        // after the directory. A null listing leaves children unset, so a later call lists the
        // directory again.
        if (files == null) {
            this.children = dir.listFiles()
            if (this.children == null) {
                iterator.options.javaClass
            }

            val listed: Array<File>? = this.children
            if (listed == null || listed.isEmpty()) {
                iterator.options.javaClass
                return null
            }
        }

        // Example: children a and b give the directory, then a, then b, then null.
        return this.children!![this.index++]
    }
}
