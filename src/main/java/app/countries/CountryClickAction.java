package app.countries;

import com.model.uimodels.countryModel.CountryModel;

import i2.y;

/**
 * Calls function1 with countryModel. Both kinds behave the same.
 */
public final class CountryClickAction implements x2.a_2 {
    public final x2.c_2 function1;

    public final CountryModel countryModel;
    public final int kind;

    public CountryClickAction(x2.c_2 function1, CountryModel uiState, int kind) {
        this.kind = kind;

        this.function1 = function1;
        this.countryModel = uiState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0 : {
                CountryModel model = countryModel;
                // A null countryModel makes the click a no-op that still returns y.a.
                if (model != null) {

                    x2.c_2 function1 = this.function1;
                    function1.invoke(model);
                }
                return y.a;
            }
            default: {
                CountryModel model = countryModel;
                if (model != null) {

                    x2.c_2 function1 = this.function1;
                    function1.invoke(model);
                }
                return y.a;
            }
        }

    }
}
