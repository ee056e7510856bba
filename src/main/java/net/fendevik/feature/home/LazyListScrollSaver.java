/*
 * Compose dispose handler that reports the list's scroll position to a callback when its effect
 * leaves composition.
 */
package net.fendevik.feature.home;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function1;

public final class LazyListScrollSaver implements DisposableEffectResult {
    public final Function1 onDispose;
    public final LazyListState listState;

    public LazyListScrollSaver(Function1 onDispose, LazyListState listState) {
        this.onDispose = onDispose;
        this.listState = listState;
    }

    @Override
    public void dispose() {
        // Index and offset are read at dispose time, so the final position is saved. The tab type
        // is always VerticalTabType.RESTAURANTS.
        this.onDispose.invoke(new SaveScrollPosition(this.listState.getFirstVisibleItemIndex(), this.listState.getFirstVisibleItemScrollOffset(), VerticalTabType.RESTAURANTS));
    }
}
