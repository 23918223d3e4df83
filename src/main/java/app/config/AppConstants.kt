/*
 * Holds app-wide values in one object: four byte arrays built from fixed strings, a numeric code,
 * several fixed strings and a parsed color.
 */
package app.config

import android.graphics.Color

object AppConstants {
    @JvmField val keyOne = "SSE3gZd3M8LtYg".toByteArray(Charsets.UTF_8)
    @JvmField val keyTwo = "rLB7MkNd4Z5Myw".toByteArray(Charsets.UTF_8)
    @JvmField val keyThree = "tpKaQsve9boY4N".toByteArray(Charsets.UTF_8)
    @JvmField val keyFour = "H5ZhOVcigndmHv".toByteArray(Charsets.UTF_8)

    const val codeNumber = 3060
    const val appCodename = "coriolanus"
    const val toolsName = "gavnomamontTools"
    const val charsetName = "UTF-8"
    const val unbanAction = "unban"

    /**
     * parseColor turns the six-digit hex string into an ARGB Int with full alpha.
     */
    val accentColor = Color.parseColor("#1d53a0")
}
