package app.ui.components

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import app.ui.ThemeParams

internal fun isApplierPresent(
    applier: Applier<*>?
) = applier != null

/**
 * Values 1 to 13 map to fixed codes. Any other value throws NullPointerException rather than
 * returning a default.
 */
internal fun codeName(i: Int): String {
    return when (i) {
        1 -> "RQU"

        2 -> "RQT"

        3 -> "RQM"

        4 -> "RQH"

        5 -> "RQB"

        6 -> "RQD"

        7 -> "RST"

        8 -> "RSS"

        9 -> "RSH"

        10 -> "RSB"

        11 -> "RSD"

        12 -> "REE"

        13 -> "UNKNOWN"
        else -> throw NullPointerException()
    }
}

/**
 * The Int passed as isDrawerVersion becomes ThemeParams.hashCode.
 */
internal fun provideValue(
    isDarkMode: Boolean,
    isDrawerVersion: Int,
    local: ProvidableCompositionLocal<ThemeParams>
) =
    local.provides(
        ThemeParams(
            isDarkMode,
            isDrawerVersion
        )
    )

internal fun DrawContext.restoreCanvas(
    previousSize: Size
) {
    // This pops a state saved earlier on this canvas; without a matching save, the restore fails.
    canvas.restore()
    // The size is reset after the restore, so later drawing sees the size from before.
    size = previousSize
}

internal fun setPropertyFloat(
    f: Float,
    sequence: ValueElementSequence,
    s: String,
    info: InspectorInfo
): ValueElementSequence {
    // This writes f under key s, then returns info.properties rather than sequence.
    sequence[s] = f
    return info.properties
}

/**
 * The helpers above under the names the compiled lambdas call them on (ComposeHelpers.x), plus
 * the start of an animation-spec lambda.
 */
object ComposeHelpers {
    /**
     * The start of an animation-spec lambda: [receiver] (the transition segment, named
     * [receiverName] in the lambda) must not be null, then the replace group [key] is opened. The
     * caller closes it with endReplaceGroup. Returns the changed flags as an Int.
     */
    @JvmStatic
    fun beginReplaceGroup(changed: Number, receiver: Any?, receiverName: String, composer: Composer, key: Int): Int {
        checkNotNull(receiver) { "Parameter specified as non-null is null: parameter $receiverName" }
        composer.startReplaceGroup(key)
        return changed.toInt()
    }

    @JvmStatic
    fun provideValue(isDarkMode: Boolean, defaults: Int, local: ProvidableCompositionLocal<ThemeParams>): ProvidedValue<ThemeParams> =
        app.ui.components.provideValue(isDarkMode, defaults, local)

    /**
     * The same as [provideValue], under the name the report view calls.
     */
    @JvmStatic
    fun provideLocal(isDarkMode: Boolean, defaults: Int, local: ProvidableCompositionLocal<ThemeParams>): ProvidedValue<ThemeParams> =
        app.ui.components.provideValue(isDarkMode, defaults, local)
}
