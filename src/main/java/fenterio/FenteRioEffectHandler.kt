/*
 * Carries out the one-time events of the ban screen. Dismiss stores a TaggedInvoker, built from
 * the context holder, in the shared state. OpenReasonScreen opens the rules web page for the
 * event's rule code with a slide-in transition. Any other event throws.
 */
package fenterio

import android.app.Activity
import androidx.compose.runtime.MutableState
import app.ban.Dismiss
import app.ban.OpenReasonScreen
import app.ban.ReasonScreenEvent
import app.dispatch.TaggedInvoker
import coil.compose.ModalHandler
import webinfo.WebInfoIntents
import webinfo.WebPage

class FenteRioEffectHandler(val state: MutableState<Any?>, val contextHolder: ModalHandler) {
    suspend operator fun invoke(effect: ReasonScreenEvent) {
        if (effect == Dismiss) {
            state.value = TaggedInvoker(contextHolder, 5)
        } else {
            if (effect is OpenReasonScreen) {
                // Assumes the holder's activity is an Activity; otherwise this cast throws.
                val activity: Activity = (contextHolder.activity as Activity)
                activity.startActivity(WebInfoIntents.createIntent(activity, WebPage.RULES, effect.ruleCode))
                activity.overridePendingTransition(app.R.anim.slide_in_right, app.R.anim.slide_out_left)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
