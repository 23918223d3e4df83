/*
 * Keeps only the enum's class when serialized and, on reading, hands that class's current
 * constants to L_2.k.
 */
package enumentries

import j2.L_2
import java.io.Serializable

class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {
    private val enumClass = entries::class.java.componentType!!

    @Suppress("UNCHECKED_CAST")
    private fun readResolve(): Any = L_2.k(enumClass.enumConstants as Array<Enum<*>>)
}
