/*
 * Gives one Comparator class several orderings, picked by the kind passed to the constructor.
 * compare casts both arguments to the type the chosen branch expects, so a kind that does not
 * match the element type fails with a ClassCastException.
 */
package callback.dispatch;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.android.LayoutIntrinsics;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import lang.DigitPair;

import java.io.File;
import java.util.Comparator;

public final class SwitchComparator implements Comparator {
    public final int kind;

    public SwitchComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Kinds 0 to 6 each select one ordering; any other value, including negative ones, uses
        // the second file ordering in the default branch.
        switch (this.kind) {
            case 0:
                return ANRHandler.a((InstrumentData) obj, (InstrumentData) obj2);
            case 1:
                return ((CrashHandler.Companion) null).b((InstrumentData) obj, (InstrumentData) obj2);
            case 2:
                return ErrorReportHandler.c((ErrorReportData) obj, (ErrorReportData) obj2);
            case 3:
                return LayoutNode.a((LayoutNode) obj, (LayoutNode) obj2);
            case 4:
                return LayoutIntrinsics.a((DigitPair) obj, (DigitPair) obj2);
            case 5:
                // Double.compareTo gives a total order: -0.0 sorts before 0.0, and NaN sorts after
                // every other value and equals itself.
                return ((Double) obj).compareTo((Double) obj2);
            case 6:
                return CrashlyticsReportPersistence.d((File) obj, (File) obj2);
            default:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
        }
    }
}
