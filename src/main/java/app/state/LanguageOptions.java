/*
 * Builds the fixed list of interface languages once, at class load. Each entry pairs a language
 * code with that language's own name. The entries go into a Kotlin list builder, which is frozen
 * with build and then sorted by a LanguageComparator into the public languages list. English is
 * also exposed in its own field as the same instance that sits in the list, so code can reach it
 * wherever the sort places it.
 */
package app.state;

import app.dispatch.LanguageComparator;
import app.models.LangModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class LanguageOptions {
    /**
     * Same object as the English entry inside languages, so identity comparison against list items
     * works.
     */
    public static final LangModel english;
    public static final List<LangModel> languages;

    static {
        // After build is called this builder becomes read-only, so every entry has to be added
        // inside this block.
        List<LangModel> builder = CollectionsKt.createListBuilder();
        // Created first and kept in a local so that the field and the list share one instance.
        LangModel english2 = new LangModel("en", "English");
        english = english2;
        builder.add(english2);
        builder.add(new LangModel("ar", "العربية"));
        builder.add(new LangModel("de", "Deutsch"));
        builder.add(new LangModel("es", "Español"));
        builder.add(new LangModel("fr", "Français"));
        builder.add(new LangModel("hi", "हिन्दी"));
        builder.add(new LangModel("it", "Italiano"));
        builder.add(new LangModel("ja", "日本語"));
        builder.add(new LangModel("nl", "Nederlands"));
        builder.add(new LangModel("pl", "Polski"));
        builder.add(new LangModel("pt", "Português"));
        builder.add(new LangModel("ru", "Русский"));
        builder.add(new LangModel("tr", "Türkçe"));
        builder.add(new LangModel("sl", "Slovenščina"));
        builder.add(new LangModel("sk", "Slovenský"));
        builder.add(new LangModel("ms", "Bahasa Melayu"));
        builder.add(new LangModel("fi", "Suomi"));
        builder.add(new LangModel("id", "Indonesia"));
        builder.add(new LangModel("th", "ไทย"));
        builder.add(new LangModel("da", "Dansk"));
        builder.add(new LangModel("nb", "Norsk"));
        builder.add(new LangModel("hu", "Magyar"));
        builder.add(new LangModel("cs", "Čeština"));
        builder.add(new LangModel("vi", "Tiếng Việt"));
        builder.add(new LangModel("he", "עברית"));
        builder.add(new LangModel("ro", "Română"));
        builder.add(new LangModel("ko", "한국어"));
        builder.add(new LangModel("sv", "Svenska"));
        builder.add(new LangModel("uk", "Українська"));
        builder.add(new LangModel("el", "Ελληνικά"));
        builder.add(new LangModel("hr", "Hrvatski"));
        builder.add(new LangModel("sr", "Srpski"));
        builder.add(new LangModel("mt", "Malti"));
        builder.add(new LangModel("mk", "Македонски"));
        builder.add(new LangModel("lt", "Lietuvių"));
        builder.add(new LangModel("lv", "Latviešu"));
        // Most codes here are two-letter ISO 639 codes; this one has three letters and the two
        // Chinese entries carry a region suffix, so code parsing must not assume a fixed length.
        builder.add(new LangModel("fil", "Tagalog"));
        builder.add(new LangModel("fa", "فارسی"));
        builder.add(new LangModel("et", "Eesti"));
        builder.add(new LangModel("ca", "Català"));
        builder.add(new LangModel("bg", "Български"));
        builder.add(new LangModel("bs", "Bosanski"));
        builder.add(new LangModel("sq", "Shqip"));
        builder.add(new LangModel("ur", "انگریزی"));
        builder.add(new LangModel("zh_CN", "中文"));
        builder.add(new LangModel("zh_TW", "繁體中文"));
        // Covers 46 entries. The final order comes from the comparator, not from the order of the
        // add calls. Kotlin's sortedWith is stable, so entries the comparator ranks equal keep
        // their insertion order.
        languages = CollectionsKt.sortedWith(CollectionsKt.build(builder), new LanguageComparator(3));
    }
}
