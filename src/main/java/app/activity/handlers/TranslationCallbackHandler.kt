/*
 * Funnels every translation outcome from TranslationWorker (translated, not translated or
 * post-translated) into the same ActivityCallback with the message, so the callback gets no sign
 * of which outcome occurred.
 */
package app.activity.handlers

import com.model.ChatMessage
import com.telbelia.translation.TranslationWorker

public class TranslationCallbackHandler(@JvmField public val callback: ActivityCallback) : TranslationWorker.Handler {
    public override fun messageNotTranslated(messageInfo: ChatMessage.Self) {
        this.callback.invoke(messageInfo);
    }

    public override fun messagePostTranslated(messageInfo: ChatMessage.Self) {
        this.callback.invoke(messageInfo);
    }

    public override fun messageTranslated(messageInfo: ChatMessage.Self) {
        this.callback.invoke(messageInfo);
    }
}
