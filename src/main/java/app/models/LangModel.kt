/*
 * Parcelable pair of a language code and its display name.
 */
package app.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LangModel (
    val langCode : String,
    val langDisplayName : String) : Parcelable
