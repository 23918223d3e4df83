package app.ban;

import base.UiEvent;

/**
 * События экрана причины блокировки.
 */
public interface ReasonScreenEvent extends UiEvent {
}
