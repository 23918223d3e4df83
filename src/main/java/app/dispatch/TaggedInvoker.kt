package app.dispatch


import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import kotlin.jvm.functions.Function0 as Callback2
import coil.compose.ModalHandler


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
            5 -> {
                ((payload as ModalHandler).navController as NavController).popBackStack()
                Unit
            }
            25 -> {
                (payload as MutableState<Boolean>).value = false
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
