/*
 * Resets the view model when a Compose DisposableEffect leaves composition: dispose sends
 * ResetStateAction to FeatureFlagsViewModel.onEvent.
 */
package net.fendevik.core.flagvent;

import androidx.compose.runtime.DisposableEffectResult;

public final class FlagventDisposable implements DisposableEffectResult {
    public final FeatureFlagsViewModel owner;
    public FlagventDisposable(FeatureFlagsViewModel featureFlagsViewModel) {
        this.owner = featureFlagsViewModel;
    }
    @Override
    public final void dispose() {
        this.owner.onEvent(ResetStateAction.INSTANCE);
    }
}
