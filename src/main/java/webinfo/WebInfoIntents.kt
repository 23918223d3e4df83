/*
 * Builds the intent that opens WebInfoActivity for a page type and an optional rule code, and
 * drops any result it receives.
 */
package webinfo

import android.content.Context
import android.content.Intent
import callbacks.ResultHandler
import com.selrario.features.webinfo.WebInfoActivity

class WebInfoIntents : ResultHandler {
    override fun handleResult(result: Any?) {
        // Results are ignored
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, type: WebPage, ruleCode: Int?): Intent {
            return Intent(context, WebInfoActivity::class.java).apply {
                // Only the ordinal is stored, so the receiver must map it back using the same
                // WebPage order.
                putExtra("webpage_ordinal", type.ordinal)
                putExtra("webpage_rule_code", ruleCode)
            }
        }
    }
}
