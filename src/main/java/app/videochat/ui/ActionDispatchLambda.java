package app.videochat.ui;

import app.ui.event.AreYouThereAnswered;
import app.ui.event.FirstAction;
import app.ui.event.FourthAction;
import app.ui.event.SecondAction;
import app.ui.event.SelfLeft;
import app.ui.event.ThirdAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click handler that takes no arguments. The index captured at construction fixes which singleton
 * action it sends.
 */
public final class ActionDispatchLambda implements Function0 {
    public final int index;
    public final Function1 callback;

    public ActionDispatchLambda(Function1 function1, int index) {
        this.index = index;
        this.callback = function1;
    }

    // Sends the event selected by index to the callback.
    @Override
    public Object invoke() {
        switch(index) {
            case 0: {
                callback.invoke(FirstAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                callback.invoke(SecondAction.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                callback.invoke(ThirdAction.INSTANCE);
                return Unit.INSTANCE;
            }
            // The "are you there?" prompt's button.
            case 13: {
                callback.invoke(AreYouThereAnswered.INSTANCE);
                return Unit.INSTANCE;
            }
            // The report overlay's report button: the partner picked there is reported.
            case 29: {
                callback.invoke(SelfLeft.INSTANCE);
                return Unit.INSTANCE;
            }
            // Any other index, including a negative one, sends FourthAction.
            default: {
                callback.invoke(FourthAction.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
