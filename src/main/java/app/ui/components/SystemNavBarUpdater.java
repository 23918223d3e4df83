package app.ui.components;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.videochat.ui.NoiseViewKt;

/**
 * Прямой вызов с параметром компонента.
 */
public final class SystemNavBarUpdater implements kotlin.jvm.functions.Function2 {
    // Поле для различия типов лямбда-выражений
    public final int kind;
    public final Modifier modifier;
    public final int changedFlags;

    // Конструктор записывает параметры в поля
    public SystemNavBarUpdater(Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    // Единый invoke с использованием switch по kind
    @Override
    public final Object invoke(Object composer, Object changed) {
        // Логика определяется в зависимости от kind
        switch (this.kind) {
            // Only this branch and the default one set the low bit to force a rerun. Kind 1 hands
            // the stored flags on unchanged.
            case 0:
                // Тип 1: делегируем вызов с одним набором параметров
                ((Number) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SystemNavBarKt.SystemNavBar(this.modifier, (Composer) composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                // Тип 2: возвращаем результат другого компонента
                int xfer = ((Number) changed).intValue();
                // The caller's int goes last here, and the result of BoxKt.a is returned in place
                // of kotlin.Unit.INSTANCE.
                return BoxKt.a(this.modifier, this.changedFlags, (Composer) composer, xfer);
            // Any kind other than 0 or 1 lands here.
            default:
                // Тип 3: вызов NoiseView
                ((Number) changed).intValue();
                int ux = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NoiseViewKt.NoiseView(this.modifier, (Composer) composer, ux);
                return kotlin.Unit.INSTANCE;
        }
    }
}
