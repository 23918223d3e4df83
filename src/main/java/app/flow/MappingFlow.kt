/*
 * Wraps an upstream flow and routes its values through a ContentRecomposer when mode is 0, or
 * through a LoginForm otherwise, each given the collector and block.
 */
package app.flow

class MappingFlow(val upstream: Flow, val block: Function2<FlowCollector?, Any?, Unit?>, val mode: Int) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        when (mode) {
            0 -> {
                val ref = kotlin.jvm.internal.D_2()
                upstream.collect(ContentRecomposer(ref, collector, block))
            }
            else -> upstream.collect(LoginForm(collector, block))
        }
    }
}
