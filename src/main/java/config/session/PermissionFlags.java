/*
 * Three permission flags, each starting as true for a new instance.
 */
package config.session;

/**
 * Флаги пермишенов.
 */
public final class PermissionFlags {
    public boolean cameraDenied = true;
    public boolean audioDenied = true;
    public boolean userLocation = true;
}
