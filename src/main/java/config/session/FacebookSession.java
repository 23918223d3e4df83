package config.session;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Singleton с флагами состояния, флагами разрешений, списком разрешений Facebook и цепочкой задержек повторных попыток.
 */
public final class FacebookSession {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built session.
     */
    public static volatile FacebookSession instance;

    public boolean loggedIn;
    public boolean tokenValid;
    public boolean analyticsEnabled;
    public boolean debugMode;
    public boolean autoLogin;
    // Set once the video chat has sent the user to the permission settings.
    public boolean wasRegistered;

    public PermissionFlags flags;

    // Разрешения Facebook
    public static final ArrayList<String> permissions = new ArrayList<>(
            Arrays.asList("public_profile", "user_birthday", "user_gender", "user_location", "email")
    );

    // Цепочка задержек повторных попыток
    public static final DelayList backoffDelays;

    static {
        // Five entries in order: two with zero delay, then 500, 2000 and 5000.
        DelayList list = new DelayList();
        list.add(0);
        list.add(0);
        list.add(500);
        list.add(2000);
        list.add(5000);
        backoffDelays = list;
    }

    /**
     * Возвращает singleton-инстанс {@code FacebookSession} с ленивой инициализацией.
     */
    public static FacebookSession getInstance() {
        // The unlocked check skips locking once the instance is set, and the second check inside
        // the lock stops two threads from creating separate sessions.
        if (instance == null) {
            synchronized (FacebookSession.class) {
                if (instance == null) {
                    FacebookSession session = new FacebookSession();
                    session.loggedIn = false;
                    session.tokenValid = false;
                    session.analyticsEnabled = false;
                    session.debugMode = false;
                    session.autoLogin = false;
                    session.flags = new PermissionFlags();
                    instance = session;
                }
            }
        }
        return instance;
    }
}
