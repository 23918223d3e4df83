package config.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.services.FirebaseConfig;
import com.services.URLConfigModel;
import com.utils.URLUtils;

import java.util.ArrayList;

/**
 * URL-адреса сервисов. Конфигурация сохраняется в SharedPreferences.
 */
public abstract class UrlConfig {

    // Ключ хранения JSON-конфигурации
    public static final String storageKey = "urlConfigStorageContent";

    // Адрес получения списка запрещённых слов (версия 1)
    public static String badWordsUrl = "https://words.example/list";

    // Адрес получения списка запрещённых слов (версия 2)
    public static String badWordsUrlV2 = "https://i18n.example/i18n/common.json";

    // WebSocket-сервер для регистрации
    public static String registerWsUrl = "wss://ws.example/ws";

    // WebSocket-сервер для авторизации
    public static String loginWsUrl = "wss://ws.example/ws";

    // Собранные домены
    public static final ArrayList<String> allowedDomains = new ArrayList<>();

    /**
     * Добавляет домен в список без повторов. Домен извлекается из полного URL через {@code URLUtils}.
     */
    public static void registerDomain(String rawUrl) {
        // Null domains are skipped, and the contains check keeps one copy per domain using
        // case-sensitive comparison.
        String domain = URLUtils.getDomainFromUrl(rawUrl);
        if (domain != null && !allowedDomains.contains(domain)) {
            allowedDomains.add(domain);
        }
    }

    /**
     * Применяет конфигурацию из модели и сохраняет её в SharedPreferences.
     */
    public static void applyConfig(URLConfigModel config, Context context) {
        config.getUnbanURL();
        badWordsUrl = config.getBadWordsURL();
        badWordsUrlV2 = config.getBadWordsURLv2();
        registerWsUrl = config.getRegisterWSURL();
        loginWsUrl = config.getLoginWSURL();

        config.getPagesURL();
        config.getSocialURL();
        // The REST, pages, unban, dictionary, cable and translation URLs are read from the cached
        // model, so it takes the same configuration.
        FirebaseConfig.INSTANCE.getCachedModel().setUrlConfig(config);

        // Mode 0 is MODE_PRIVATE, and the same name serves as both the preferences file and the
        // key.
        SharedPreferences prefs = context.getSharedPreferences(storageKey, 0);
        SharedPreferences.Editor editor = prefs.edit();
        // The whole model is stored, so restoreConfig reapplies it and writes it back again.
        editor.putString(storageKey, new Gson().toJson(config, URLConfigModel.class));
        editor.apply();
    }

    /**
     * Восстанавливает сохранённую конфигурацию из SharedPreferences, если она существует.
     */
    public static void restoreConfig(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(storageKey, 0);
        // An empty default means nothing was saved, and the fields keep their built-in values.
        String savedJson = prefs.getString(storageKey, "");
        if (!savedJson.isEmpty()) {
            try {
                // A parse failure, or a null model passed to applyConfig, ends up in the catch and
                // is only logged.
                URLConfigModel config = new Gson().fromJson(savedJson, URLConfigModel.class);
                applyConfig(config, context);
            } catch (Exception e) {
                Object[] args = new Object[0];
                g3.d.a.e(e, "restoreURLConfig error", args);
            }
        }
    }

    /**
     * Возвращает собранные домены массивом.
     */
    public static String[] getAllowedDomains() {
        // Returns a new array, so later registrations do not change it.
        return allowedDomains.toArray(new String[0]);
    }
}
