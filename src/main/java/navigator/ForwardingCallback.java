package navigator;

import app.login.DrawerCallback;
import app.login.WebInfoNavigator;

// Passes the second event on to the delegate and reports the others as sections.
public final class ForwardingCallback implements WebInfoNavigator {
    public final WebInfoNavigator delegate;
    public final DrawerCallback onVoiceMessagePlaying;

    public ForwardingCallback(WebInfoNavigator delegate, DrawerCallback onVoiceMessagePlaying) {
        this.delegate = delegate;
        this.onVoiceMessagePlaying = onVoiceMessagePlaying;
    }

    @Override // app.login.WebInfoNavigator
    public final void onFirst() {
        // The first and third events go to the callback, each with its own section; the delegate
        // only ever sees onSecond.
        this.onVoiceMessagePlaying.invoke(DrawerSection.INSTANCE);
    }

    @Override // app.login.WebInfoNavigator
    public final void onSecond() {
        this.delegate.onSecond();
    }

    @Override // app.login.WebInfoNavigator
    public final void onThird() {
        this.onVoiceMessagePlaying.invoke(BottomSheetSection.INSTANCE);
    }
}
