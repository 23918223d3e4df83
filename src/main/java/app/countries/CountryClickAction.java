/*
 * Binds a one-argument callback to one CountryModel as a no-argument action: invoke hands the
 * stored model to function1 and returns Unit.INSTANCE. kind selects a switch branch, but case 0
 * and the default run the same steps, so every kind behaves alike.
 */
package app.countries;

import com.model.uimodels.countryModel.CountryModel;

import kotlin.Unit;

public final class CountryClickAction implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 function1;

    public final CountryModel countryModel;
    public final int kind;

    public CountryClickAction(kotlin.jvm.functions.Function1 function1, CountryModel uiState, int kind) {
        this.kind = kind;

        this.function1 = function1;
        this.countryModel = uiState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 : {
                CountryModel model = countryModel;
                // A null countryModel makes the click a no-op that still returns Unit.INSTANCE.
                if (model != null) {

                    kotlin.jvm.functions.Function1 function1 = this.function1;
                    // function1 is called without a null check, so it must be set whenever the
                    // model is non-null.
                    function1.invoke(model);
                }
                return Unit.INSTANCE;
            }
            default: {
                CountryModel model = countryModel;
                if (model != null) {

                    kotlin.jvm.functions.Function1 function1 = this.function1;
                    function1.invoke(model);
                }
                return Unit.INSTANCE;
            }
        }

    }
}
