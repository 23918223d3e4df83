/*
 * Chat event that wraps a single ChatMessage.Other value.
 */
package app.ui.event

import com.model.ChatMessage

internal data class AddOtherMessage(val message: ChatMessage.Other): ChatEvent
