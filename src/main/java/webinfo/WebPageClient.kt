/*
 * After a page finishes loading, sets its body margins through JavaScript. When the destination's
 * rule code maps to an element id, it also highlights that element and scrolls to it. After either
 * script is queued, it sends PageLoaded to the view model passed in as the listener.
 */
package webinfo

import android.webkit.WebView
import android.webkit.WebViewClient
import com.selrario.features.webinfo.WebViewScreenDestination
import app.ui.InsetsDp
import viewmodel.BaseViewModel

class WebPageClient(
    private val destination: WebViewScreenDestination,
    private val applyTopInset: Boolean,
    private val insets: InsetsDp,
    private val listener: BaseViewModel<*, ActionControls>,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        val selectedRuleCode = destination.ruleCode
        val basePadding = 16f
        // Bottom margin in CSS px: 16 plus the bottom inset's dp value when the top inset applies,
        // for example 16 + 48 = 64; otherwise just 16.
        val finalPadding = if (applyTopInset) basePadding + insets.bottom.value else basePadding

        // Id of the page element holding the rule to highlight
        val ruleId: Int? = when (selectedRuleCode) {
            // For example, rule code 2 gives element id "3"; codes without a branch here, and
            // null, fall through to the margin-only script.
            0 -> 1
            1 -> 2
            2 -> 3
            3 -> 4
            4 -> 5
            6 -> 6
            else -> null
        }
        if (ruleId == null) {
            view.evaluateJavascript(
                "document.body.style.marginBottom = '${finalPadding.toInt()}px';document.body.style.marginTop = '0px';document.body.style.marginRight = '0px';document.body.style.marginLeft = '0px';",
                { }
            )
        } else {
            // Scrolls so the element's top sits 16 px below the top of the viewport; if the
            // element is missing, the highlight and scroll are simply skipped.
            view.evaluateJavascript(
            """
                try {
                    document.body.style.marginTop = '0px';
                    document.body.style.marginRight = '0px';
                    document.body.style.marginLeft = '0px';
                    document.body.style.marginBottom = '${finalPadding.toInt()}px';
                    const rule = document.getElementById("$ruleId");
                    if (rule) {
                        rule.classList.add('highlighted');
                        const topOffset = 16;
                        const rect = rule.getBoundingClientRect();
                        const scrollTop = window.pageYOffset || document.documentElement.scrollTop;
                        const targetY = rect.top + scrollTop - topOffset;
                        window.scrollTo({
                            top: targetY
                        });
                    }
                    "success"
                } catch (e) {
                    e.toString();
                }
            """,
                { }
            )
        }
        // Sent without waiting for the script callbacks, so the page may not yet show the new
        // margins or scroll position.
        listener.sendAction(PageLoaded)
    }
}
