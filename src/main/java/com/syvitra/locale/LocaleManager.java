/*
 * Lazily created singleton holding four arrays of string keys for notification titles and
 * subtitles. It also reads and writes a stored notification period in private SharedPreferences.
 */
package com.syvitra.locale;

import android.content.Context;
import android.content.SharedPreferences;

public class LocaleManager {
    private static volatile LocaleManager instance;

    public static LocaleManager shared() {
        if (instance == null) {
            synchronized (LocaleManager.class) {
                if (instance == null) {
                    instance = new LocaleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Title keys for users who are not logged in; this array and the matching subtitle array each
     * hold four entries.
     */
    public String[] keysForPushWhenNotLoginedTitles = new String [] {
        "zaviershi_rieghistratsiiu",
        "gotovy_k_znakomstvam",
        "nam_ghrustno_biez_tiebia",
        "zabyli_zarieghistrirovatsia"
    };

    public String[] keysForPushWhenNotLoginedSubtitles = new String [] {
        "i_nachinai_znakomitsia",
        "prisoiediniaities",
        "zaviershi_rieghistratsiiu_2",
        "eto_lieghko_i_bystro"
    };

    /**
     * Keys for the second case, again with four titles and four subtitles.
     */
    public String[] keysForPushWhenNotToLongEnteredTitles = new String [] {
        "khochiesh_poobshchatsia",
        "srochnyie_novosti",
        "my_skuchaiem_za_toboi",
        "ukh_ty"
    };

    public String[] keysForPushWhenNotToLongEnteredSubtitles = new String [] {
        "zakhodi_v_chat_priamo_sieichas",
        "v_chatie_stanovitsia_zharko",
        "davai_poboltaiem",
        "smotri_ka_kto_sieichas_v_chatie"
    };


    /**
     * Returns 0 when no period has been stored yet; it reads the same preferences file and key
     * that setNotifiactionPeriod writes.
     */
    public int getNotifiactionPeriod(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("omeTv", Context.MODE_PRIVATE);
        return preferences.getInt("notifiactionPeriod", 0);
    }

    public void setNotifiactionPeriod(Context context, int period) {
        SharedPreferences preferences = context.getSharedPreferences("omeTv", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        preferencesEditor.putInt("notifiactionPeriod", period);
        // apply commits to memory at once and writes to disk in the background, so a read right
        // afterwards already sees the new period.
        preferencesEditor.apply();
    }
}
