/*
 * Kinds of socket messages, each paired with the text name it carries on the wire.
 */
package net.valroza;

/**
 * Типы сообщений сокета.
 */
public enum MessageType {
    WELCOME("welcome"),
    PING("ping"),
    CONFIRMATION("confirm_subscription"),
    REJECTION("reject_subscription"),
    DISCONNECT("disconnect"),
    /**
     * The only kind with no wire name.
     */
    MESSAGE(null);

    public final String wireName;

    MessageType(String wireName) {
        this.wireName = wireName;
    }
}
