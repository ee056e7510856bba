/*
 * Disposable effect result that, when Compose disposes the effect, sends ScreenResetEvent's single
 * instance to the stored callback.
 */
package net.fendevik.feature.menu;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function1;

public final class OnDisposeEffect implements DisposableEffectResult {
    public final Function1 onDispose;

    public OnDisposeEffect(Function1 onDispose) {
        this.onDispose = onDispose;
    }

    @Override
    public final void dispose() {
        // Reports the disposal to the callback.
        onDispose.invoke(ScreenResetEvent.INSTANCE);
    }
}
