/*
 * Exposes an enum's constant array as a read-only list whose lookups use each constant's ordinal
 * as its index instead of scanning.
 */
package enumentries

import java.io.Serializable
import kotlin.collections.AbstractList
import kotlin.enums.EnumEntries

class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int get() = entries.size
    override fun get(index: Int): E {
        checkElementIndex(index, entries.size)
        return entries[index]
    }
    
    /**
     * A constant counts as contained only if the slot at its ordinal holds that very object, so
     * the check takes constant time.
     */
    override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        // Return ordinal only if this array contains the element at this position, otherwise -1
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    /**
     * When serialized, the list is written as an EnumEntriesSerialized holding only the array's
     * enum class.
     */
    private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
