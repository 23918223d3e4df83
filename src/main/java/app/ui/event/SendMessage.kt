/*
 * UI event that wraps a single ChatMessage.Self value.
 */
package app.ui.event

import com.model.ChatMessage

internal data class SendMessage(val message: ChatMessage.Self): UiEvent
