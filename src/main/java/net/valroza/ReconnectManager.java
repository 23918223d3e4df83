package net.valroza;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Менеджер переподключения с растущей задержкой
 */
public final class ReconnectManager {
    public final SocketConnection connection;
    public final ConnectionOptions options;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public long pingedAt;
    public long startedAt;
    public long stoppedAt;
    public boolean running;
    public int reconnectAttempts;
    /** Set when the client is closed for good; no reconnect is tried after it. */
    public boolean stopped;

    public ReconnectManager(SocketConnection socket, ConnectionOptions config) {
        connection = socket;
        options = config;
    }

    /**
     * Does not change reconnectAttempts, so the delay depends on the count as it stands.
     */
    public final void scheduleReconnect() {
        Function0<Unit> reconnectFun = () -> {
            reconnectIfNeeded();
            return Unit.INSTANCE;
        };

        // Задержка в секундах: логарифм от числа попыток, не больше 30, но не меньше минимальной из настроек
        long delay = Math.max(this.options.minReconnectDelay, Math.min(30, (int) (Math.log(this.reconnectAttempts + 1) * 5.0))) * 1000L;

        // For example, 9 attempts give ln 10 × 5 ≈ 11 s, or 11000 ms when the minimum is lower;
        // the 30 s cap applies from 403 attempts.
        CoroutineScope coroutineScope = this.scope;
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReconnectDelayLambda(delay, coroutineScope, reconnectFun, null));
    }

    /**
     * Starts watching the connection: from now on it is checked after each delay and reopened
     * when it has gone quiet.
     */
    public final void start() {
        stopped = false;
        running = true;
        scheduleReconnect();
    }

    public final void stop() {
        stopped = true;
        running = false;
        stoppedAt = System.currentTimeMillis();
    }

    /** A welcome or an open socket: the attempts start again from zero. */
    public final void recordConnect() {
        reconnectAttempts = 0;
        pingedAt = System.currentTimeMillis();
    }

    /** The server pings every few seconds; each ping shows the connection is alive. */
    public final void recordPing() {
        pingedAt = System.currentTimeMillis();
    }

    /** A failed socket counts as quiet at once, so the next check reopens it. */
    public final void recordDisconnect() {
        pingedAt = 0;
        startedAt = 0;
    }

    /**
     * Reopens the connection when nothing has been heard from the server for STALE_MILLIS (twice
     * the server's ping interval of 3 s), counting the attempt, until the options' maximum is
     * reached; then the next check is scheduled.
     */
    public final void reconnectIfNeeded() {
        if (stopped || !running) return;
        long lastHeard = Math.max(pingedAt, startedAt);
        if (System.currentTimeMillis() - lastHeard > STALE_MILLIS) {
            if (reconnectAttempts >= options.reconnectionMaxAttempts) {
                running = false;
                return;
            }
            reconnectAttempts++;
            startedAt = System.currentTimeMillis();
            connection.reopen();
        }
        scheduleReconnect();
    }

    private static final long STALE_MILLIS = 6000L;
}
