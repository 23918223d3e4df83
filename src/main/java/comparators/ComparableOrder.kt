/*
 * Compares Comparable values in a direction set by mode, where 0 means natural order and any other
 * value swaps the arguments. reversed() returns the shared instance of the opposite mode.
 */
package comparators

class ComparableOrder(@JvmField val mode: Int) : Comparator<Comparable<Any>> {
    companion object {
        @JvmField
        val NATURAL_ORDER = ComparableOrder(0)
        @JvmField
        val REVERSE_ORDER = ComparableOrder(1)
    }

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = when {
        this.mode == 0 -> a.compareTo(b)
        else -> b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = when {
        // redirect to natural and vice-versa

        this.mode == 0 -> REVERSE_ORDER
        else -> NATURAL_ORDER
    }
}
