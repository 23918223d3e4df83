/*
 * Looks up Throwable's public addSuppressed(Throwable) and getSuppressed once, through reflection.
 * Each field is null if the runtime lacks that method.
 */
package throwable

import java.lang.reflect.Method

object SuppressedMethods {

    val addSuppressedMethod: Method? = Throwable::class.java.methods
        .firstOrNull { it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java }

    val getSuppressedMethod: Method? = Throwable::class.java.methods
        .firstOrNull { it.name == "getSuppressed" }
}
