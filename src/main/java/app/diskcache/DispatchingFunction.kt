package app.diskcache

import G2.l_2
import X2.Z_2
import X2.d0_2
import X2.p0
import X2.q0_2
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import auth.GoogleLoginFailed
import auth.LoginState
import auth.SocialLoginTypeChanged
import chat.ChatState
import chat.ReportedUsersList
import clicks.ClickTarget
import com.selrario.features.settings.SettingsActivity
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.toException
import com.model.ChatMessage
import com.model.commonModels.SexModel
import com.model.uimodels.countryModel.CountryModel
import com.utils.ErrorHelper
import com.utils.SingleLiveEvent
import filters.FilterItem
import filters.FilterState
import filters.SexFilterItem
import insets.DpInsets
import java.io.IOException
import keys.KeyedEntry
import kotlin.jvm.internal.F_2
import kotlinx.coroutines.launch
import app.login.LoginViewModel
import models.LanguageOption
import settings.SettingsState

/** Single-argument function whose work is chosen by [kind] and applied with the captured [target]. */
class DispatchingFunction(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Each kind casts arg and target to fixed types, so pairing a kind with the wrong objects
     * throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        20 -> {
            val item = arg as SettingsState
            item.copy(language = (target as LanguageOption).language)
        }
        // The identity check stops a collection that contains itself from recursing forever while
        // being printed.
        21 -> if (arg === target) "(this Collection)" else arg.toString()
        22 -> {
            val mapEntry = arg as Map.Entry<*, *>
            val map = target
            "${if (mapEntry.key === map) "(this Map)" else mapEntry.key}=${if (mapEntry.value === map) "(this Map)" else mapEntry.value}"
        }
        23 -> {
            val item = arg as ChatState
            val list = item.chatMessages.toMutableList()
            // Index 0 puts the newest message first, and the copied list leaves the previous
            // state's list unchanged.
            list.add(0, target as ChatMessage.Other)
            item.copy(chatMessages = list)
        }
        24 -> {
            val item = arg as ChatState
            item.copy(selectedCountry = target as CountryModel)
        }
        25 -> {
            val d = arg as Int
            val item = target as ReportedUsersList
            // d must be a valid index into reportedUsers, or this throws
            // IndexOutOfBoundsException.
            item.reportedUsers[d].pairId
        }
        0 -> {
            arg as IOException
            (target as G.g).n = true; Unit
        }
        1 -> {
            val d = arg as Int
            (target as l_2).a(d)
        }
        2 -> {
            arg as KeyedEntry
            // The counter is read before it is incremented: a counter of 3 gives "3:key" and
            // leaves 4.
            val d = (target as F_2).c++
            "${d}:${arg.key}"
        }
        3 -> {
            val offset = arg as Offset
            val item = target as ClickTarget
            // Clicks are dropped while the target is disabled, and the offset is ignored.
            if (item.enabled) item.onClick()
            Unit
        }
        4 -> {
            arg as V2.a_2
            V2.a_2.a(arg, "type", p0.b)
            val serializer = target as T2.d
            val p = "kotlinx.serialization.Polymorphic" + '<' + (serializer.a as kotlin.jvm.internal.g).c() + '>'
            val buildSerialDescriptor = V2.c_2.d
            val objectArray: Array<V2.f_2> = arrayOf()
            if (p.isBlank()) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            if (buildSerialDescriptor == V2.j.c) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            }
            val elementsBuilder = V2.a_2(p)
            V2.a_2.a(
                arg,
                "value",
                V2.g(
                    p,
                    buildSerialDescriptor,
                    elementsBuilder.c.size,
                    objectArray.asList(),
                    elementsBuilder,
                )
            )
            arg.b = emptyList<Any?>()
            Unit
        }
        5 -> {
            val index = arg as Int
            // Each element is shown as "name: descriptor" for the given index.
            with(target as V2.g) { "${f[index]}: ${g[index].f()}" }
        }
        6 -> {
            val state = arg as FilterState
            state.copy(
                items = state.items.map {
                    // Only SexFilterItem entries get the new model; other items and the order stay
                    // as they were.
                    if (it is SexFilterItem) it.copy(model = target as SexModel)
                    else it
                }
            )
        }
        7 -> {
            val sourceW = arg as V2.a_2
            sourceW.b = (target as Z_2).b
            Unit
        }
        8 -> {
            val i = arg as Int
            with(target as d0_2) {
                "${e[i]}: ${e(i).f()}"
            }
        }
        9 -> {
            arg as V2.a_2
            val item = target as q0_2
            V2.a_2.a(arg, "first", item.a.descriptor)
            V2.a_2.a(arg, "second", item.b.descriptor)
            V2.a_2.a(arg, "third", item.c.descriptor)
            Unit
        }
        10 -> {
            arg as FilterItem
            (target as FilterItem).javaClass
        }
        11 -> ContextMenuGestures_androidKt.a(target as ContextMenuState, arg as Offset)
        12 -> LazyStaggeredGridIntervalContent.b(target as StaggeredGridItemSpan, arg as Int)
        13 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, arg as Float)
        14 -> SnapshotStateObserver.c(target as SnapshotStateObserver, arg)
        15 -> SingleLiveEvent.notifyObserver(target as Observer<*>, arg)
        16 -> ReceiveContentNode.a(target as ReceiveContentNode, arg as DragAndDropEvent)
        17 -> {
            val it = arg as LoginState
            it.copy(socialLoginType = (target as SocialLoginTypeChanged).socialLoginType)
        }
        18 -> {
            arg as NetworkError
            val vm = target as LoginViewModel
            val stateFlow = vm.state
            // This compare-and-set loop retries when another writer changes the state between the
            // read and the write.
            do {
                val prevState = stateFlow.value
                val newState = prevState.copy(isLoading = false, hasError = false)
                // If nothing would change, the loop stops without writing or logging.
                if (newState == prevState) {
                    break
                }
                g3.d.a.b("new state $newState")
            } while (!stateFlow.compareAndSet(prevState, newState))
            // A cancelled social login is neither recorded as an error nor reported as a failure
            // event.
            if (arg !is NetworkError.SocialLoginCancelled) {
                g3.d.a.e(arg.toException(), "Google login error")
                ErrorHelper.recordException(arg.toException())
                val event = GoogleLoginFailed()
                g3.d.a.b("sendEvent $event")
                // Sending the event suspends, so it runs in viewModelScope and stops when the view
                // model is cleared.
                vm.viewModelScope.launch { vm.events.send(event) }
            }
            Unit
        }
        // The login's failure callback: the error was already recorded, so only the callback runs.
        27 -> {
            (target as () -> Unit).invoke()
            Unit
        }
        19 -> {
            arg as Int?
            (target as SettingsActivity).apply {
                // A null result still finishes the activity, but without setting a result code.
                if (arg != null) setResult(arg)
                finish()
            }
            Unit
        }
        else -> {
            arg as DrawScope
            // Each inset is drawn as a translucent red strip at 20% alpha.
            val red = Color.Red.copy(alpha = 0.2f)
            val insets = target as DpInsets
            with(arg) {
                val drawWidth = size.width
                val drawHeight = size.height
                // Top Inset
                drawRect(
                    color = red,
                    topLeft = Offset.Zero,
                    size = Size(drawWidth, insets.top.toPx())
                )
                // Bottom Inset
                val bottomPx = insets.bottom.toPx()
                // The bottom and right strips start at the far edge minus the inset: a height of
                // 800 with a 48px bottom inset starts at y 752.
                drawRect(
                    color = red,
                    topLeft = Offset(
                        0f, drawHeight - bottomPx
                    )
                )
                // Left
                val leftPx = insets.left.toPx()
                drawRect(
                    color = red,
                    topLeft = Offset.Zero,
                    size = Size(leftPx, drawHeight)
                )
                // Right
                val rightPx = insets.right.toPx()
                drawRect(
                    color = red,
                    topLeft = Offset(
                        drawWidth - rightPx,
                        0f
                    )
                )
            }
            Unit
        }
    }
}
