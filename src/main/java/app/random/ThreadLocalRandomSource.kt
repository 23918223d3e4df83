/*
 * Gives random ints in [from, until) and a Random, both from the calling thread's
 * ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : B2.a_2() {
    override fun d(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun e(): Random = ThreadLocalRandom.current()
}
