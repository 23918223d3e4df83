/*
 * Runs a stored block once as a two-step state machine: the first invokeSuspend call starts the
 * block, the second returns the result it is given, and any later call throws.
 */
package app.coroutines

class ContextBlockContinuation(
    completion : m2.d,
    context : m2.i,
    val block : x2.e_2,
    val receiver: m2.d
) : o2.c_2(context, completion) {

    // 0: block not started, 1: block returned, 2: completed
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                // The label advances before the block runs, so a second call returns the result
                // instead of starting the block again.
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
