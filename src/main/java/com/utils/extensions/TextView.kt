/*
 * Makes each web-address-like run found by Patterns.WEB_URL clickable and hands the matched text
 * to the callback instead of opening it. LinkMovementMethod is set so that the spans receive taps.
 */
package com.utils.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView

fun TextView.setTextWithLinkSupport(fullText: String, callback: (String) -> Unit) {
    val spannableString = SpannableString(fullText)
    val pattern = Patterns.WEB_URL

    val matcher = pattern.matcher(spannableString)
    while (matcher.find()) {
        val url = spannableString.toString().substring(matcher.start(), matcher.end())

        // onClick is overridden, so a tap reports this match's text; the callback never receives
        // the URL passed to the constructor.
        val clickableSpan = object : URLSpan(fullText) {
            override fun onClick(widget: View) {
                callback.invoke(url)
            }
        }

        spannableString.setSpan(
            clickableSpan,
            matcher.start(),
            matcher.end(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    this.text = spannableString
    this.movementMethod = LinkMovementMethod.getInstance()
}
