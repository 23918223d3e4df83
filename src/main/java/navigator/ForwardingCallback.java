package navigator;

import app.login.DrawerCallback;
import app.login.WebInfoNavigator;
import app.navigator.PrivacyDestination;
import app.navigator.RulesDestination;

// Passes the second event on to the delegate and reports the others as sections.
public final class ForwardingCallback implements WebInfoNavigator {
    public final WebInfoNavigator delegate;
    public final DrawerCallback onVoiceMessagePlaying;

    public ForwardingCallback(WebInfoNavigator delegate, DrawerCallback onVoiceMessagePlaying) {
        this.delegate = delegate;
        this.onVoiceMessagePlaying = onVoiceMessagePlaying;
    }

    @Override // app.login.WebInfoNavigator
    public final void openPrivacy() {
        // Privacy and rules go to the callback, each with its own drawer page; the delegate only
        // ever sees openChat.
        this.onVoiceMessagePlaying.invoke(PrivacyDestination.INSTANCE);
    }

    @Override // app.login.WebInfoNavigator
    public final void openChat() {
        this.delegate.openChat();
    }

    @Override // app.login.WebInfoNavigator
    public final void openRules() {
        this.onVoiceMessagePlaying.invoke(RulesDestination.INSTANCE);
    }
}
