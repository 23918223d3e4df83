/*
 * Groups the state for a scrolling chat: an ImageOffsetState built from the first constructor
 * argument, a fresh ScreenState, and a mutable progress seeded from the second.
 */
package app.videochat.ui;

import app.dispatch.ScreenState;

public final class ChatScrollState {
    public final ImageOffsetState animationState;
    public final ScreenState listState;
    public float progress;

    public ChatScrollState(float spring, float animSpec) {
        this.animationState = new ImageOffsetState(spring);
        this.listState = new ScreenState();
        this.progress = animSpec;
    }
}
