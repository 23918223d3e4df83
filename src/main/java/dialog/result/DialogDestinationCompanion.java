/*
 * Supplies the shared serializer singleton for simple dialog destinations through serializer().
 */
package dialog.result;

import kotlinx.serialization.KSerializer;

public final class DialogDestinationCompanion {
    public final KSerializer serializer() {
        return SimpleDialogDestinationSerializer.INSTANCE;
    }
}
