/*
 * Compose dispose handler that detaches a lifecycle observer when its effect leaves composition.
 */
package net.fendevik.feature.home;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult {
    public final LifecycleOwner lifecycleOwner;
    public final LifecycleEventObserver observer;

    public LifecycleObserverDisposable(LifecycleOwner lifecycleOwner, LifecycleEventObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }

    @Override
    public void dispose() {
        // Removing the observer on dispose stops it from receiving events after the composable is
        // gone.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
