/*
 * Runs the same two-step state machine as the context variant, built on o2.g with only the
 * completion: the first call runs the block, the next returns the result, and any later call
 * throws.
 */
package app.coroutines

class RunBlockContinuation(
    completion : m2.d,
    val receiver: m2.d,
    val block : x2.e_2,
) : o2.g(completion) {

    // 0: block not started, 1: block returned, 2: completed
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                // The label moves to 1 first, so the block can pass this object back and a repeat
                // call returns the result instead of running the block again.
                label = 1
                com.bumptech.glide.c_2.t(result)
                block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                com.bumptech.glide.c_2.t(result)
                result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
