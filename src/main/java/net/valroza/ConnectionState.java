/*
 * Five stages a socket connection can be in, from connecting to terminating.
 */
package net.valroza;

/**
 * Состояние соединения.
 */
public enum ConnectionState {
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED,
    TERMINATING
}
