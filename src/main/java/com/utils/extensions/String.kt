/*
 * Turns markers written as {{text[id]}} into underlined, clickable text that shows only the text
 * part and passes the id to the callback when tapped, and colors the string white.
 */
package com.utils.extensions

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

fun String.createSpannableString(onClickCallback: ((String) -> Unit)? = null): SpannableString {
    val builder = SpannableStringBuilder(this)
    // Each pass rewrites one marker in place, then searches again just after its start, so the
    // shortened text is rescanned.
    var startIndexOfLink = builder.indexOf("{{")
    while (startIndexOfLink != -1) {
        var endIndexOfLink = builder.indexOf("}}", startIndexOfLink)
        if (endIndexOfLink != -1) {
            try {
            val linkText =
                builder.subSequence(startIndexOfLink + 2, endIndexOfLink).toString()

            var coverLink = builder.subSequence(startIndexOfLink, endIndexOfLink + 2).toString()
            // When the marker has no ], substring throws before anything changes, and the catch
            // leaves that marker text untouched.
            var idLink = coverLink.substring(coverLink.indexOf("[") + 1, coverLink.indexOf("]"))

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClickCallback?.invoke(idLink)
                }
            }

            builder.replace(startIndexOfLink, endIndexOfLink + 2, linkText)

            builder.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + linkText.length,
                0
            )

            // Setting the same span object again moves it with the new flags instead of adding a
            // second span.
            builder.setSpan(
                clickableSpan,
                startIndexOfLink,
                startIndexOfLink + linkText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val underLineSpan = UnderlineSpan()
            builder.setSpan(
                underLineSpan,
                startIndexOfLink,
                startIndexOfLink + linkText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Remove the "[id]" marker from the text
            val filter = "[$idLink]"
            // For Read {{terms[t1]}} now, the marker has become terms[t1]. Removing [t1] leaves
            // Read terms now, and the spans, which covered terms[t1], shrink to terms.
            val indexLink = builder.indexOf(filter)
            builder.replace(indexLink, indexLink + filter.length, "")
            }
            catch (ex: Exception){
            }
        }

        // Applied on every pass over the current length, so text with no {{ gets no white color
        // span.
        builder.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        startIndexOfLink = builder.indexOf("{{", startIndexOfLink + 1)
    }

    return SpannableString(builder)
}
