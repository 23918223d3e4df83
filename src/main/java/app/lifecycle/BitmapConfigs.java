/*
 * Defines shared ExtraKey constants, each built from a default value and 0, and reads a bitmap
 * config from an options object. toBitmapConfig looks up defaultConfig through ContentLambda.e and
 * casts the result to Bitmap.Config.
 */
package app.lifecycle;

import app.dispatch.ContentLambda;
import app.dispatch.ExtraKey;
import app.lifecycle2.DrawableUtils;

import Q.m;

import android.graphics.Bitmap;

public abstract class BitmapConfigs {
    public static final ExtraKey fallbackConfig;
    public static final ExtraKey defaultConfig;
    public static final ExtraKey nullDefault;
    public static final ExtraKey trueDefault;
    public static final ExtraKey nullOption;
    public static final ExtraKey trueOption;
    public static final ExtraKey falseOption;

    static {
        fallbackConfig = new ExtraKey(T.f_2.a, 0);
        defaultConfig = new ExtraKey(DrawableUtils.b, 0);
        nullDefault = new ExtraKey(null, 0);

        Boolean bool = Boolean.TRUE;

        trueDefault = new ExtraKey(bool, 0);
        // nullOption and trueOption get the same arguments as nullDefault and trueDefault, but
        // they are separate instances.
        nullOption = new ExtraKey(null, 0);
        trueOption = new ExtraKey(bool, 0);
        falseOption = new ExtraKey(Boolean.FALSE, 0);
    }

    public static final Bitmap.Config toBitmapConfig(m options) {
        return (Bitmap.Config) ContentLambda.e(options, defaultConfig);
    }
}
