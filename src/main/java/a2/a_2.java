package a2;

import android.content.Context;

/**
 * A context module whose kind tells where it was made: 0 for the application's singleton
 * component, 1 for a holder built around a plain context.
 */
public final class a_2 extends modules.ContextModule {
    public final int kind;

    public a_2(Context context, int kind) {
        super(context);
        this.kind = kind;
    }
}
