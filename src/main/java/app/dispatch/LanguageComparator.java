package app.dispatch;

import java.util.Comparator;

import app.models.LangModel;
import kotlin.comparisons.ComparisonsKt;

/**
 * The app's comparators, one class with the kind picking the order. Kind 3 orders languages by
 * the name they show in the list.
 */
public final class LanguageComparator implements Comparator<Object> {
    public final int kind;

    public LanguageComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 3:
                return ComparisonsKt.compareValues(((LangModel) a).getLangDisplayName(), ((LangModel) b).getLangDisplayName());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
