/*
 * Holds the arguments of one LanguagesScreen or SettingsScreen call so that call can be repeated
 * with the same values on a given Composer. Index 0 picks LanguagesScreen, and any other index
 * picks SettingsScreen.
 */
package app.language.ui;

import app.settings.SettingsNavigator;
import app.settings.SettingsScreenKt;
import androidx.lifecycle.ViewModel;
import app.settings.VideoChatViewModel;
import base.BaseViewModel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeScopeAction implements Function2 {

    public final int index;

    /**
     * Its expected type depends on index: StartStopCallbacks for index 0 and SettingsNavigator
     * otherwise. A mismatch throws ClassCastException in invoke.
     */
    public final Object content;
    public final boolean flag1;
    public final boolean flag2;
    /**
     * It is cast to BaseViewModel for index 0 and to VideoChatViewModel otherwise.
     */
    public final ViewModel param;
    public final boolean flag3;
    public final int int1;
    public final int int2;

    public RecomposeScopeAction(
            Object content,
            boolean flag1,
            boolean flag2,
            ViewModel param,
            boolean flag3,
            int int1,
            int int2,
            int index
    ) {
        this.index = index;

        this.content = content;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.param = param;
        this.flag3 = flag3;
        this.int1 = int1;
        this.int2 = int2;
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {

        Composer composer = (Composer) arg0;
        // The incoming changed value is read and discarded, and the saved int1 is used instead.
        int ignored = ((Number) arg1).intValue();

        switch (index) {

            case 0: {

                // int1 | 1 sets the lowest changed bit before updateChangedFlags adjusts it, so
                // the repeated call is forced to run instead of skipping; an int1 of 6 becomes 7.
                // int2 passes through unchanged as the default bitmask.
                LanguagesScreenKt.LanguagesScreen(

                        (StartStopCallbacks) content,

                        flag1,
                        flag2,

                        (BaseViewModel) param,

                        flag3,

                        composer,

                        RecomposeScopeImplKt.updateChangedFlags(
                                int1 | 1
                        ),

                        int2
                );

                return Unit.INSTANCE;
            }

            default: {

                SettingsScreenKt.SettingsScreen(

                        (SettingsNavigator) content,

                        flag1,
                        flag2,

                        (VideoChatViewModel) param,

                        flag3,

                        composer,

                        RecomposeScopeImplKt.updateChangedFlags(
                                int1 | 1
                        ),

                        int2
                );

                return Unit.INSTANCE;
            }
        }
    }
}
