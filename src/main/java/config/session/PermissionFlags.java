package config.session;

/**
 * Флаги пермишенов.
 */
public final class PermissionFlags {
    /**
     * All three flags start as true for every new instance.
     */
    public boolean publicProfile = true;
    public boolean userBirthday = true;
    public boolean userLocation = true;
}
