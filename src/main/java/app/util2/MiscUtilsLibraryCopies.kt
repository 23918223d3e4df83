package app.util2

import J2.F_2
import J2.v
import L2.c_2
import L2.g
import L2.j
import L2.r
import android.webkit.MimeTypeMap
import com.google.android.gms.tasks.Task
import d2.d
import U.k
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.KClass
import kotlinx.coroutines.suspendCancellableCoroutine

/*
 * Copies of library internals that nothing in the app calls: the coroutines channel factory,
 * suppressed-exception and undispatched-start helpers, the play-services Task await, duration
 * unit conversion, the image loader's MIME type lookup, the sequence builder start and
 * kotlinx-serialization's serializer lookup. They reach into members the served libraries keep
 * internal or private, so this file stays on the left-out list.
 */

/**
 * Capacity follows the kotlinx.coroutines channel constants: -2 is buffered, -1 conflated, 0
 * rendezvous and Int.MAX_VALUE unlimited. A non-SUSPEND policy turns a rendezvous or default
 * buffer into a one-slot buffer that uses that policy.
 */
fun <E> Channel(
    capacity: Int = 0,
    onBufferOverflow: c_2 = c_2.SUSPEND,
): g<E> = when (capacity) {
    -2 -> if (onBufferOverflow == c_2.SUSPEND) g(j.b) else r(1, onBufferOverflow)
    -1 -> {
        if (onBufferOverflow != c_2.SUSPEND)
            // Conflation already drops the oldest element, so it cannot be combined with any other
            // overflow policy.
            throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
        r(1, c_2.DROP_OLDEST)
    }
    0 -> if (onBufferOverflow == c_2.SUSPEND) g(0) else r(1, onBufferOverflow)
    // An unlimited buffer never overflows, so the overflow policy is ignored.
    Int.MAX_VALUE -> g(Int.MAX_VALUE)
    else -> if (onBufferOverflow == c_2.SUSPEND) g(capacity) else r(capacity, onBufferOverflow)
}

fun Throwable.addSuppressedThrowable(other: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when given itself, so
    // self-suppression is skipped.
    if (this !== other) {
        val version = r2.a_2.a
        // The method is called directly when the version is unknown or at least 19. Otherwise it
        // is called through reflection, and nothing happens if no method was found.
        if (version == null || version >= 19) {
            this.addSuppressed(other)
            return
        }
        val method = q2.a_2.a
        if (method != null) {
            method.invoke(this, other)
        }
    }
}

fun <T> h2.a_2<T>.asCloseable(): d2.c_2<T> = when (this) {
    is d2.c_2<*> -> this as d2.c_2<T>
    else -> d(this)
}

/**
 * Awaits the completion of the [Task] without blocking the current thread while waiting.
 *
 * If the task completes successfully, the function returns the result.
 * If the task fails, this function throws the exception that caused the failure.
 * If the task is cancelled, this function throws a [CancellationException].
 *
 * @receiver the [Task] to be awaited. It can be in any state (complete or not).
 * @return the result of the task if it completes successfully.
 */
suspend fun <T : Any?> Task<T>.awaitTask(): T {
    // An already complete task returns or throws without suspending. Its exception is checked
    // before cancellation.
    if (this.isComplete) {
        val e = this.exception
        return if (e == null) {
            if (this.isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                this.result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine {
        this.addOnCompleteListener(S2.a_2.c, S2.b_2(it, 0))
    }
}

fun Double.convertDoubleDuration(sourceUnit: H2.c_2, targetUnit: H2.c_2): Double {
    val sourceRate = sourceUnit.c
    val targetRate = targetUnit.c

    // This converts one source unit into target units, which truncates to 0 when the target unit
    // is coarser. Seconds to milliseconds gives 1000, so 2.5 becomes 2500.
    val dstPerSrc = targetRate.convert(1, sourceRate)
    if (dstPerSrc > 0) return this * dstPerSrc

    val srcPerDst = sourceRate.convert(1, targetRate)
    // For a coarser target the value is divided instead. Milliseconds to seconds gives 1000, so
    // 1500.0 becomes 1.5.
    return this / srcPerDst
}

fun Long.convertLongDuration(sourceUnit: H2.c_2, targetUnit: H2.c_2): Long {
    val sourceRate = sourceUnit.c
    val targetRate = targetUnit.c
    return targetRate.convert(this, sourceRate)
}

fun Long.convertLongDurationAlt(sourceUnit: H2.c_2, targetUnit: H2.c_2): Long {
    val sourceRate = sourceUnit.c
    val targetRate = targetUnit.c
    return targetRate.convert(this, sourceRate)
}

fun guessMimeType(str: String): String? {
    if (str.isBlank()) return null

    // The fragment and query are dropped first, so "a/b.png?x=1#y" yields "png".
    val temp = str.substringBefore("#").substringBefore("?")

    // Dots in directory names are ignored. A name without a dot gives "", which returns null.
    val extension = temp.substringAfterLast('/').substringAfterLast('.', "")
    if (extension.isBlank()) return null

    // The local table is checked first and the platform MimeTypeMap only as a fallback. Both
    // lookups use the extension lowercased with Locale.ROOT.
    val mimeType = k.a.get(extension.lowercase(Locale.ROOT))
    if (mimeType == null) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
    }
    return mimeType
}

/**
 * Creates an [F2.j] whose first step runs [block], with the created instance as both receiver and completion.
 */
fun <T> createFlow(
    block: (Any?, Any?) -> Any?,
): F2.j<T> {
    val flow = F2.j<T>()
    flow.f = R1.a_2.j(flow, flow, block)
    return flow
}


/**
 * Creates a built-in serializer for the collection, map, pair, triple or array class [kClass],
 * falling back to a lookup by class with [args] as type argument serializers.
 */
fun createSerializer(kClass: KClass<*>, args: ArrayList<T2.b_2<Any?>>, arrayKClass: () -> Any?): T2.b_2<Any?>? {
    // When the built-in branch gives null, the class is looked up instead, with args as the type
    // argument serializers.
    return when (kClass) {
        // The second argument distinguishes list, HashSet and linked-set serializers that share
        // one type.
        Collection::class, List::class, MutableList::class, ArrayList::class -> X2.c_2(args[0], 0)
        HashSet::class -> X2.c_2(args[0], 1)
        Set::class, MutableSet::class, LinkedHashSet::class -> X2.c_2(args[0], 2)
        HashMap::class -> X2.E_2(args[0], args[1], 0)
        Map::class, MutableMap::class, LinkedHashMap::class -> X2.E_2(args[0], args[1], 1)
        Map.Entry::class -> X2.S(args[0], args[1], 0)
        Pair::class -> X2.S(args[0], args[1], 1)
        Triple::class -> X2.q0_2(args[0], args[1], args[2])
        else ->
            if (kClass.java.isArray) com.bumptech.glide.c_2.a(arrayKClass() as KClass<Any>, args[0]) else null
    } ?: X2.b0_2.d(kClass, *args.toTypedArray())
}

/**
 * Returns the serializer for the receiver class; fails if none is found.
 */
fun KClass<*>.serializer(): T2.b_2<Any?> {
    return serializerOrNull(this) ?: X2.b0_2.i(this)
}

/**
 * Looks up a serializer for the given [kClass], or returns `null` if none is found.
 */
fun serializerOrNull(kClass: KClass<*>): T2.b_2<Any?>? {
    return X2.b0_2.d(kClass) ?: X2.i0_2.a[kClass]
}

fun Y2.d.serializersForTypes(types: List<E2.r>, isReified: Boolean): ArrayList<T2.b_2<Any?>>? {
    // In the reified case a missing serializer fails through X2.b0_2.i. Otherwise the first
    // missing one makes the whole result null.
    return if (isReified) {
        val out = ArrayList<T2.b_2<Any?>>(types.size)
        for (type in types) {
            out.add(j2.L_2.z(this, type, true) ?: X2.b0_2.i(X2.b0_2.h(type)))
        }
        out
    } else {
        val out = ArrayList<T2.b_2<Any?>>(types.size)
        for (type in types) {
            // stop at the first type without a serializer
            out.add(j2.L_2.z(this, type, false) ?: return null)
        }
        out
    }
}

/**
 * Runs [block] on the current thread with [receiver] and this coroutine as completion.
 * Returns [COROUTINE_SUSPENDED] if the block suspends or the coroutine has not completed yet,
 * otherwise the completed state, rethrowing a failure.
 */
fun O2.q.runCoroutineUndispatched(receiver: O2.q, block: (Any?, Any?) -> Any?): Any? {
    val result = try {
        if (block !is o2.a_2) {
            R1.a_2.A(block, receiver, this)
        } else {
            block(receiver, this)
        }
    } catch (e: Throwable) {
        // A thrown exception becomes a failure value, so it goes through the same completion path
        // as a returned result.
        v(false, e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = N(result)
    // F_2.e means the coroutine has not completed, so the caller also treats this as suspended.
    if (state === F_2.e) return COROUTINE_SUSPENDED
    d0()
    // A failure is rethrown only after d0() has run.
    if (state is v) throw state.a
    return F_2.G(state)
}
