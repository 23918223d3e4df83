/*
 * Emits a single marker string, used as a flow's start action.
 */
package app.prefs

import kotlinx.coroutines.flow.FlowCollector

internal val InitialLoadTrigger: suspend (FlowCollector<Any?>) -> Unit = { collector ->
    collector.emit("first load trigger")
}
