/*
 * Zero-argument action that turns a fixed variant index into one UI event for the ban, gender,
 * call or menu screens and passes it to a single Function1. The index is set once in the
 * constructor, so each instance always sends the same kind of event. Indices 0 to 28 map to
 * specific events, and any other value, negative included, sends LogoutClicked.
 */
package app.ui.layout;

import com.model.commonModels.SexModel;

import app.ban.BanScreenAction;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Передаёт в обработчик событие, выбранное по индексу варианта.
 */
public final class NavigationInvoker implements Function0<Unit> {
    /**
     * Chosen at construction and never changed; it alone decides which event invoke builds.
     */
    public final int variant;
    /**
     * Receives every event this instance produces.
     */
    public final Function1 callback;

    /**
     * The index comes second in the argument list but is stored first; no range check is made.
     */
    public NavigationInvoker(Function1 function1, int i) {
        this.variant = i;
        this.callback = function1;
    }

    /**
     * Builds the event for the variant and passes it to the callback once per call, then always
     * returns Unit.INSTANCE.
     */
    public final Unit invoke() {
        // Declared before the switch so that every branch fills them before the single callback
        // call below.
        Function1 function1;
        Object obj;
        BanScreenAction animationComponent;
        // Grouped by screen: 0–3 ban, 4–7 gender, 8–11 call, 12 onward menu.
        switch (this.variant) {
            // Indices 0 to 3 all send the same BanScreenAction singleton, so the callback cannot
            // tell them apart by the event.
            case 0:
                function1 = this.callback;
                animationComponent = BanScreenAction.INSTANCE;
                obj = animationComponent;
                break;
            case 1:
                function1 = this.callback;
                animationComponent = BanScreenAction.INSTANCE;
                obj = animationComponent;
                break;
            case 2:
                function1 = this.callback;
                animationComponent = BanScreenAction.INSTANCE;
                obj = animationComponent;
                break;
            case 3:
                function1 = this.callback;
                animationComponent = BanScreenAction.INSTANCE;
                obj = animationComponent;
                break;
            // The picker-opened and picker-closed events are shared singletons; the same object is
            // passed on each call.
            case 4:
                function1 = this.callback;
                obj = gender.GenderPickerOpened.INSTANCE;
                break;
            case 5:
                function1 = this.callback;
                obj = gender.GenderPickerClosed.INSTANCE;
                break;
            case 6:
                function1 = this.callback;
                // A new GenderSelected is built on every call, so two calls never pass the same
                // object; e.g. variant 6 always carries MALE.
                obj = new gender.GenderSelected(SexModel.MALE);
                break;
            case 7:
                function1 = this.callback;
                obj = new gender.GenderSelected(SexModel.FEMALE);
                break;
            // Indices 8 and 9 both send the CallEvent singleton.
            case 8:
                function1 = this.callback;
                call.CallEvent interaction = call.CallEvent.INSTANCE;
                obj = interaction;
                break;
            case 9:
                function1 = this.callback;
                interaction = call.CallEvent.INSTANCE;
                obj = interaction;
                break;
            case 10:
                function1 = this.callback;
                obj = call.ActionControls.INSTANCE;
                break;
            case 11:
                function1 = this.callback;
                obj = call.HangUpButton.INSTANCE;
                break;
            // Indices 12 to 28 each map to one distinct menu event.
            case 12:
                function1 = this.callback;
                obj = menu.ProfileClicked.INSTANCE;
                break;
            case 13:
                function1 = this.callback;
                // Like GenderSelected, a fresh PremiumClicked with true is made on each call
                // rather than shared.
                obj = new menu.PremiumClicked(true);
                break;
            case 14:
                function1 = this.callback;
                obj = menu.SettingsClicked.INSTANCE;
                break;
            case 15:
                function1 = this.callback;
                obj = menu.HistoryClicked.INSTANCE;
                break;
            case 16:
                function1 = this.callback;
                obj = menu.ContentLambda.INSTANCE;
                break;
            case 17:
                function1 = this.callback;
                obj = menu.FriendsClicked.INSTANCE;
                break;
            case 18:
                function1 = this.callback;
                obj = menu.ShopClicked.INSTANCE;
                break;
            case 19:
                function1 = this.callback;
                obj = menu.ContentSlot.INSTANCE;
                break;
            case 20:
                function1 = this.callback;
                obj = menu.SupportClicked.INSTANCE;
                break;
            case 21:
                function1 = this.callback;
                obj = menu.RulesClicked.INSTANCE;
                break;
            case 22:
                function1 = this.callback;
                obj = menu.PrivacyClicked.INSTANCE;
                break;
            case 23:
                function1 = this.callback;
                obj = menu.TermsClicked.INSTANCE;
                break;
            case 24:
                function1 = this.callback;
                obj = menu.SettingsNavigator.INSTANCE;
                break;
            case 25:
                function1 = this.callback;
                obj = menu.DpInsets.INSTANCE;
                break;
            case 26:
                function1 = this.callback;
                obj = menu.ShareClicked.INSTANCE;
                break;
            case 27:
                function1 = this.callback;
                obj = menu.ContentRecomposer.INSTANCE;
                break;
            case 28:
                function1 = this.callback;
                obj = menu.Easings.INSTANCE;
                break;
            // Catches index 29 and every out-of-range value, e.g. 40 or -1 both send
            // LogoutClicked.
            default:
                function1 = this.callback;
                obj = menu.LogoutClicked.INSTANCE;
                break;
        }
        // The callback runs before Unit.INSTANCE is returned.
        function1.invoke(obj);
        return Unit.INSTANCE;
    }
}
