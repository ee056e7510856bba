/*
 * A Compose disposable result whose dispose call invokes onDispose with NoOpDisposable.INSTANCE.
 * Nothing prevents repeated calls, so each dispose invokes onDispose again.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function1;

public final class ListenerDisposable implements DisposableEffectResult {
    public final Function1 onDispose;

    public ListenerDisposable(Function1 onDispose) {
        this.onDispose = onDispose;
    }

    @Override
    public final void dispose() {
        this.onDispose.invoke(NoOpDisposable.INSTANCE);
    }
}
