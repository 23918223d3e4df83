package app.videochat;

import dialog.ChatActions;
import app.completeprofile.CompleteProfileParams;

import com.selrario.core.ui.components.dialog.SimpleDialogDestination;
import com.lanritia.BanModel;
import com.model.ChatMessage;

/**
 * What the video chat screen asks of its navigator: dialogs, the chat list, the keyboard and the
 * partner search. The screen calls these from its one-shot events (UiEventEffect).
 */
public interface VideoChatView extends ChatActions {

    void showCompleteProfileDialog(CompleteProfileParams params);

    void showBabDialog(BanModel banModel);

    void showUpdateAppDialog(String url);

    /**
     * Loading, like the dialogs, comes in show and hide pairs, and nothing here records which
     * state is current.
     */
    void showLoading();

    void hideLoading();

    void showEmptyState();

    void clearMessages();

    void scrollToBottom();

    void showKeyboard();

    void navigateBack();

    void showDialog(SimpleDialogDestination destination);

    void dismissDialog();

    void refreshChat();

    /**
     * Only ChatMessage.Self is accepted, so other message kinds cannot be shown through this
     * method.
     */
    void showSelfMessage(ChatMessage.Self message);

    void onRetry();

    void onChatClosed();

}
