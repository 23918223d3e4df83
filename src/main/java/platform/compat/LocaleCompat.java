/*
 * Static helpers around LocaleList, the arrow pointer icon and an editor's hint locales; each
 * forwards one platform call or field write.
 */
package platform.compat;

import android.content.Context;
import android.os.LocaleList;
import android.view.PointerIcon;
import android.view.inputmethod.EditorInfo;

import java.util.Locale;

public abstract class LocaleCompat {
    public static boolean equalsLocaleList(Object o, LocaleList localeList) {
        // Returns true only when o is a LocaleList holding the same locales in the same order.
        return localeList.equals(o);
    }

    public static LocaleList createLocaleList(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }

    public static PointerIcon getSystemPointerIcon(Context context) {
        // 1000 is PointerIcon.TYPE_ARROW.
        return PointerIcon.getSystemIcon(context, 1000);
    }

    public static Locale getFirstLocale(LocaleList localeList) {
        return localeList.get(0);
    }

    public static void noOp() {
    }

    public static void clearHintLocales(EditorInfo editorInfo) {
        // Null clears any hint locales set earlier through setHintLocales.
        editorInfo.hintLocales = null;
    }

    public static void setHintLocales(EditorInfo editorInfo, LocaleList localeList) {
        editorInfo.hintLocales = localeList;
    }
}
