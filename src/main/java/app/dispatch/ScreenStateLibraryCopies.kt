package app.dispatch

import app.components.ComponentFactory
import app.frames.FrameFactory
import app.mapping.ComponentMapper
import java.util.ArrayList

/*
 * ScreenState's members that copy Coil's component-registry builder: adding a fetcher or mapper
 * factory with its type token, and rebuilding from a registry with its lazy decoder and fetcher
 * lists. They stand on Coil's registry internals (the renamed ComponentFactory, ComponentMapper,
 * Resolver2 and TaggedFrame copies), so this file stays on the left-out list; nothing in the app
 * calls them. The former members are extensions on the state, and the former restoring
 * constructor is a factory function with the same call shape.
 */

/**
 * This needs currentItem to hold an ArrayList; otherwise the cast throws.
 */
fun ScreenState.addHandler(
 data: ComponentFactory,
 token: kotlin.jvm.internal.g,
) {
 (currentItem as ArrayList<Any?>).add(
  DispatchAction(
   opcode = 0,
   receiver = data,
   argument = token,
  ),
 )
}

/**
 * This needs offsetX to be an ArrayList, as the restoring constructor makes it via toMutableList.
 */
fun ScreenState.addListener(
 maxSize: ComponentMapper,
 currentThread: kotlin.jvm.internal.g,
) {
 (offsetX as ArrayList<Any?>).add(
  Pair(
   first = maxSize,
   second = currentThread,
  ),
 )
}

/**
 * The lists are copied, so later adds never change the source. Both lazy values are forced here,
 * and every entry is wrapped with tag 0.
 */
fun ScreenState(restored: Resolver2): ScreenState = ScreenState(
 level = (restored.firstList as Collection<Any?>).toMutableList(),
 offsetX = (restored.secondList as Collection<Any?>).toMutableList(),
 offsetY = (restored.thirdList as Collection<Any?>).toMutableList(),
 currentItem = (restored.lazyPairs.value as List<Pair<*, *>>).map {
  TaggedInvoker(it, 0)
 },
 items = (restored.lazyFrames.value as List<FrameFactory>).map {
  TaggedFrame(it, 0)
 },
)
