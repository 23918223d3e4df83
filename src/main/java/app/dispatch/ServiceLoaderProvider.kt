/*
 * Returns a value chosen by kind each time it is invoked. Kind 0 returns a stored value cast to
 * G.k, and kind 1 builds one factory for each entry of a filtered list.
 */
package app.dispatch

import C.B_2
import C.F_2

class ServiceLoaderProvider(val kind: Int) : () -> Any {
    override fun invoke(): Any = when (this.kind) {
        0 -> G.l_2.a.value as G.k
        1 -> {
            val targets = j2.s_2.y0(U.l_2.a.value as List<*>, B_2(0))
            val factories = ArrayList<Any>()
            for (index in 0 until targets.size) {
                // Every loaded entry must be a fetcher target.
                targets[index] as P.c_2<*>
                // Every added factory is built the same way, whatever the entry is.
                factories.add(i2.i(M.k(D.x(6)), F_2::class))
            }
            factories
        }
        else -> {
            val targets = j2.s_2.y0(U.l_2.b.value as List<*>, B_2(1))
            val decoders = ArrayList<Any>()
            // A non-empty list makes this branch throw, so only an empty list is ever returned.
            if (targets.size > 0) {
                targets[0]!!
                throw ClassCastException()
            }
            decoders
        }
    }
}
