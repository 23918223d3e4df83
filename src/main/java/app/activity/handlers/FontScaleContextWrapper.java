/*
 * Context wrapper whose resources always report a font scale of 1.0, so text sized from them
 * ignores the user's system font-size setting.
 */
package app.activity.handlers;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class FontScaleContextWrapper extends ContextWrapper {
    public FontScaleContextWrapper(Context context) {
        super(context);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Reset on every call: with a system scale of 1.3, the returned resources still use 1.0.
        configuration.fontScale = 1.0f;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }
}
