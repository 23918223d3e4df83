package net.valroza;

import J2.F_2;
import J2.m0_2;

/**
 * Менеджер переподключения с растущей задержкой
 */
public final class ReconnectManager {
    public final SocketConnection connection;
    public final ConnectionOptions options;
    public final O2.c_2 scope = new O2.c_2();

    public long pingedAt;
    public long startedAt;
    public long stoppedAt;
    public boolean running;
    public int reconnectAttempts;

    public ReconnectManager(SocketConnection socket, ConnectionOptions config) {
        connection = socket;
        options = config;
    }

    /**
     * Does not change reconnectAttempts, so the delay depends on the count as it stands.
     */
    public final void scheduleReconnect() {
        m0_2 reconnectFun = new m0_2(1, this, ReconnectManager.class, "reconnectIfNeeded",
                "reconnectIfNeeded(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 6);

        // Задержка в секундах: логарифм от числа попыток, не больше 30, но не меньше минимальной из настроек
        long delay = Math.max(this.options.minReconnectDelay, Math.min(30, (int) (Math.log(this.reconnectAttempts + 1) * 5.0))) * 1000L;

        // For example, 9 attempts give ln 10 × 5 ≈ 11 s, or 11000 ms when the minimum is lower;
        // the 30 s cap applies from 403 attempts.
        O2.c_2 coroutineScope = this.scope;
        F_2.z(coroutineScope, null, null, new ReconnectDelayLambda(delay, coroutineScope, reconnectFun, null), 3);
    }
}
