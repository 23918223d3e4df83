package app.ui;

public final class ThemeParams {
    public final boolean isDarkMode;
    public final boolean isDrawerVersion;

    /**
     * Bit 0 of defaults forces isDarkMode to false, whatever was passed. This path always sets
     * isDrawerVersion to false. For example, (true, 1) gives dark mode false and (true, 0) gives
     * true.
     */
    public ThemeParams(boolean isDarkMode, int defaults) {
        this((defaults & 1) != 0 ? false : isDarkMode, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeParams)) {
            return false;
        }
        ThemeParams themeParams = (ThemeParams) obj;
        return this.isDarkMode == themeParams.isDarkMode &&
                this.isDrawerVersion == themeParams.isDrawerVersion;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the Boolean hash codes. Both fields match those compared in equals.
        return (this.isDarkMode ? 1231 : 1237) * 31 + (this.isDrawerVersion ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ThemeParams(isDarkMode=" + this.isDarkMode + ", isDrawerVersion=" + this.isDrawerVersion + ")";
    }

    /**
     * Theme flags read from the dark-mode setting; the drawer flag is off, as in the (isDarkMode,
     * defaults) form.
     */
    public ThemeParams(boolean isDarkMode) {
        this(isDarkMode, false);
    }

    /**
     * The dark-mode flag under the name the chat items read it.
     */
    public final boolean isDark() {
        return this.isDarkMode;
    }

    /**
     * True in the light theme, the white palette.
     */
    public final boolean isWhite() {
        return !this.isDarkMode;
    }

    public ThemeParams(boolean isDarkMode, boolean isDrawerVersion) {
        this.isDarkMode = isDarkMode;
        this.isDrawerVersion = isDrawerVersion;
    }
}
