package app.dispatch


import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import ban.BanViewModel
import base.SendEventTask
import kotlin.jvm.functions.Function0 as Callback2
import coil.compose.ModalHandler
import com.chat.api.data.network.client.`NetworkAppResultCall$enqueue$1`
import coroutines.Launcher
import logging.Logger
import login.LoginState
import login.LoginSucceeded
import app.login.LoginViewModel
import nav.NavigatorHolder
import network.CallResponse
import ui.StateSnapshot


// Runs one of several small deferred actions, chosen by tag, on the captured payload.
class TaggedInvoker(
    @JvmField val payload: Any?,
    @JvmField val tag: Int,
) : Callback2<Any?> {
    /**
     * Any tag not listed, including negative ones, falls to the last branch. The tags that copy
     * library lambdas are in TaggedInvokerLibraryCopies.kt.
     */
    override fun invoke(): Any? = when (tag) {
            // The payload is returned unchanged.
            3 -> payload
            4 -> (payload as StateOwner).holder.lazyState.value as StateSnapshot
            5 -> {
                ((payload as ModalHandler).navController as NavController).popBackStack()
                Unit
            }
            9 -> {
                (payload as NavigatorHolder).navController.navigateUp()
                Unit
            }
            23 -> `NetworkAppResultCall$enqueue$1`.toResult(payload as CallResponse)
            24 -> {
                Logger.instance.debug("Google login success")
                val viewModel = payload as LoginViewModel
                val stateFlow = viewModel.stateFlow
                // This is a compare-and-set loop. It stops when the copy equals the current state,
                // and it retries if another writer changed the value in between.
                while (true) {
                    val current = stateFlow.value
                    val updated = LoginState.copyDefault(current as LoginState, 0, false, false, false, 19)
                    if (updated == current) {
                        break
                    }
                    Logger.instance.debug("new state $updated")
                    if (stateFlow.compareAndSet(current, updated)) {
                        break
                    }
                }
                val event = LoginSucceeded
                Logger.instance.debug("sendEvent $event")
                // The success event is launched only after the state update has been applied.
                Launcher.launch(
                    viewModel.viewModelScope,
                    null,
                    null,
                    SendEventTask(viewModel, event, null),
                    3,
                )
                Unit
            }
            25 -> {
                (payload as MutableState<Boolean>).value = false
                Unit
            }
            26 -> {
                (payload as BanViewModel).setState(androidx.lifecycle.viewmodel.compose.a_2(7))
                Unit
            }
            // The login's success callback, run once Google sign-in returns a user.
            29 -> {
                (payload as () -> Unit).invoke()
                Unit
            }
            // The library-copy tags live in TaggedInvokerLibraryCopies.kt; the app never creates them.
            else -> throw IllegalArgumentException("tag $tag is a library copy")
        }
    }
