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
import java.io.IOException
import keys.KeyedEntry
import kotlin.jvm.internal.F_2
import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import auth.GoogleLoginFailed
import auth.LoginState
import auth.SocialLoginTypeChanged
import com.chat.api.domain.model.results.NetworkError
import com.chat.api.domain.model.results.toException
import com.utils.ErrorHelper
import kotlinx.coroutines.launch
import app.login.LoginViewModel

/*
 * DispatchingFunction's kinds that are copies of library lambdas R8 merged into it: kotlinx-
 * serialization's descriptor builders (renamed V2/X2/T2 copies of its internal classes), Coil's
 * request-key counter and OkHttp's cancel flag, and Compose foundation and runtime internals
 * (context menu, staggered grid, snapshot observer, content receiving). They call members the
 * served libraries keep internal or under other names, so this file stays on the left-out list;
 * nothing in the app's own code creates these kinds.
 */
internal fun dispatchingFunctionLibraryCopy(target: Any?, kind: Int, arg: Any?): Any? = when (kind) {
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
    11 -> ContextMenuGestures_androidKt.a(target as ContextMenuState, arg as Offset)
    12 -> LazyStaggeredGridIntervalContent.b(target as StaggeredGridItemSpan, arg as Int)
    13 -> LazyStaggeredGridState.c(target as LazyStaggeredGridState, arg as Float)
    14 -> SnapshotStateObserver.c(target as SnapshotStateObserver, arg)
    16 -> ReceiveContentNode.a(target as ReceiveContentNode, arg as DragAndDropEvent)
    // Decompiled copies of the app's own lambdas, moved here from DispatchingFunction.kt: nothing
    // creates these kinds. They belong to an older login screen whose state had a social login
    // type and loading/error flags, and whose view model sent a GoogleLoginFailed event; the
    // login screen the app builds has none of these.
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
    else -> throw IllegalArgumentException("kind $kind")
}
