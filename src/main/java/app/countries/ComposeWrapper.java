/*
 * Carries an initial UiState into BaseViewModel; ComposableLambdaImpl2 passes fixed CountriesState
 * values this way.
 */
package app.countries;

import app.base.BaseViewModel;
import app.state.UiState;

public final class ComposeWrapper extends BaseViewModel {
    public ComposeWrapper(UiState initialState) {
        super(initialState);
    }
}
