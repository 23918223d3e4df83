package app.dispatch

import kotlinx.coroutines.CoroutineScope as WorkDispatcher
import app.login.GoogleSignInAction
import app.ui.LayoutDefaults
import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import com.chat.api.domain.repository.AuthRepository
import com.chat.api.domain.repository.NetworkRepository
import com.chat.api.domain.repository.UserSessionRepository
import com.syvitra.SharedPreferencesManager
import androidx.compose.ui.util.packFloats
import kotlinx.coroutines.launch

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
  * Fills the five slots as given. The restoring factory in ScreenStateLibraryCopies.kt builds
  * through it.
  */
 internal constructor(level: Any?, offsetX: Any?, offsetY: Any?, currentItem: Any?, items: Any?) {
  this.level = level
  this.offsetX = offsetX
  this.offsetY = offsetY
  this.currentItem = currentItem
  this.items = items
 }

 /**
  * The login's members are valid only after the repositories constructor: offsetX holds the auth
  * repository, items the preferences (the current language) and currentItem the scope the
  * sign-in runs in, which the repository also uses for its callbacks.
  */
 val authRepository: AuthRepository
  get() = offsetX as AuthRepository

 val listeners: SharedPreferencesManager
  get() = items as SharedPreferencesManager

 val callbacks: WorkDispatcher
  get() = currentItem as WorkDispatcher

 /**
  * Starts a Google sign-in for the activity in the login's scope. onSuccess runs once a user comes
  * back; onFailure runs after any error, which GoogleSignInAction records first.
  */
 fun addHandler(
  activity: Activity,
  onSuccess: () -> Unit,
  onFailure: () -> Unit,
 ) {
  callbacks.launch {
   GoogleSignInAction(
    this@ScreenState,
    activity as ComponentActivity,
    { onSuccess() },
    { onFailure() },
   ).invoke()
  }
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
  get() = (level as MutableState<DpSize>).value.let { packFloats(it.width.value, it.height.value) }


 /**
  * The chat list's layout, valid only after the no-argument constructor (PositionState.layout):
  * the list size, then its top and side paddings, the bottom padding by which the list is lifted
  * above the input (the count getCount reads) and the keyboard's offset, all in px.
  */
 val listSize: MutableState<DpSize>
  get() = level as MutableState<DpSize>

 val topPadding: MutableState<Int>
  get() = offsetX as MutableState<Int>

 val sidePadding: MutableState<Int>
  get() = offsetY as MutableState<Int>

 val bottomPadding: MutableState<Int>
  get() = currentItem as MutableState<Int>

 val imeOffset: MutableState<Int>
  get() = items as MutableState<Int>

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
