package app.dispatch

import app.components.ComponentFactory
import kotlinx.coroutines.CoroutineScope as WorkDispatcher
import app.frames.FrameFactory
import app.mapping.ComponentMapper
import app.ui.LayoutDefaults
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.chat.api.domain.repository.AuthRepository
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.syvitra.SharedPreferencesManager
import java.util.ArrayList

// Five untyped slots; each constructor fills them with different content.
class ScreenState {
 /**
  * Which constructor ran decides each slot's type. Accessors below cast blindly, so a call only
  * works with the matching constructor.
  */
 val level: Any?
 val offsetX: Any?
 val offsetY: Any?
 val currentItem: Any?
 val items: Any?

 constructor(
  context: Context,
  level: NetworkRepository,
  x: AuthRepository,
  y: UserSessionRepository,
  currentItem: WorkDispatcher,
  items: SharedPreferencesManager,
 ) {
  this.level = level
  this.offsetX = x
  this.offsetY = y
  this.currentItem = currentItem
  this.items = items
 }

 /**
  * This needs currentItem to hold an ArrayList; otherwise the cast throws.
  */
 fun addHandler(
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
 fun addListener(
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
  * This is valid only after the no-argument constructor, where currentItem is a MutableState<Int>
  * starting at 0.
  */
 fun getCount(): Int = (currentItem as MutableState<Int>).value

 /**
  * Width and height are returned packed into one Long.
  */
 val size: Long
  get() = (level as MutableState<DpSize>).value.packedValue

 /**
  * The lists are copied, so later adds never change the source. Both lazy values are forced here,
  * and every entry is wrapped with tag 0.
  */
 constructor(restored: Resolver2) {
  this.level = (restored.firstList as Collection<Any?>).toMutableList()
  this.offsetX = (restored.secondList as Collection<Any?>).toMutableList()
  this.offsetY = (restored.thirdList as Collection<Any?>).toMutableList()
  this.currentItem = (restored.lazyPairs.value as List<Pair<*, *>>).map {
   TaggedInvoker(it, 0)
  }
  this.items = (restored.lazyFrames.value as List<FrameFactory>).map {
   TaggedFrame(it, 0)
  }
 }

 /**
  * Width starts at 0 dp, height comes from LayoutDefaults, and the counters start at 0.
  */
 constructor() {
  level = mutableStateOf(
   DpSize(Dp(0f), LayoutDefaults.height),
  )
  offsetX = mutableStateOf(0)
  offsetY = mutableStateOf(0)
  currentItem = mutableStateOf(0)
  items = mutableStateOf(0)
 }
}
