package app.activity.handlers;

import com.google.common.collect.ImmutableMap;

import providers.KeyMap;

/**
 * Per-ViewModel component that keeps the singleton and retained components it was built from.
 */
public final class ViewModelKeyComponent extends ComponentBase {
    public final ActivityRetainedComponent activityRetainedComponent;
    public final SingletonComponent singletonComponent;

    public ViewModelKeyComponent(SingletonComponent singletonComponent2, ActivityRetainedComponent activityRetainedComponent2) {
        this.singletonComponent = singletonComponent2;
        this.activityRetainedComponent = activityRetainedComponent2;
    }

    public final KeyMap viewModelKeys() {
        // Eight keys, each mapped to true. Keep the size hint equal to the key count when adding
        // or removing one.
        return new KeyMap(ImmutableMap.builderWithExpectedSize(8).put("T0.j", true).put("W0.t", true).put("a1.p", true).put("d1.m", true).put("f1.v", true).put("i1.s", true).put("m1.b0", true).put("q1.s", true).build());
    }
}
