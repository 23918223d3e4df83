package app.videochat;

import app.chat.ChatActions;
import app.completeprofile.CompleteProfileParams;

import com.selrario.core.ui.components.dialog.SimpleDialogDestination;
import com.lanritia.BanModel;
import com.model.ChatMessage;

public interface VideoChatView extends ChatActions {

    void clearMessages();

    /**
     * Only ChatMessage.Self is accepted, so other message kinds cannot be shown through this
     * method.
     */
    void showSelfMessage(ChatMessage.Self message);

    void showKeyboard();

    void scrollToLastMessage();

    void showError(String message);

    /**
     * Placeholders and button actions come in show and hide pairs, and nothing here records which
     * state is current.
     */
    void showPlaceholders();

    void hidePlaceholders();

    void navigateToLogin();

    void refreshPartnerLoader();

    void render(CompleteProfileParams params);

    void showDialog(SimpleDialogDestination params);

    void closeDialog();

    void showButtonActions();

    void hideButtonActions();

    void handleBan(BanModel model);

    void navigateToSearchResults();

}
