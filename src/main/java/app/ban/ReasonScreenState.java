package app.ban;

import base.ComposeUtil;

/**
 * Состояние экрана причины блокировки.
 */
public interface ReasonScreenState extends ComposeUtil {
}
