/*
 * Disposal handler for a lazy list effect. When the effect leaves composition, it reports the
 * list's first visible item index and scroll offset as a SaveScrollPosition event for the grocery
 * tab.
 */
package net.fendevik.feature.home;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.DisposableEffectResult;

import kotlin.jvm.functions.Function1;

public final class LazyListScrollEffect implements DisposableEffectResult {
    public final Function1 onScrollChanged;
    public final LazyListState listState;

    public LazyListScrollEffect(Function1 onScrollChanged, LazyListState listState) {
        this.onScrollChanged = onScrollChanged;
        this.listState = listState;
    }

    @Override
    public final void dispose() {
        // The list state is read at disposal time, so the saved values are the last ones before
        // the list left composition.
        this.onScrollChanged.invoke(new SaveScrollPosition(this.listState.getFirstVisibleItemIndex(), this.listState.getFirstVisibleItemScrollOffset(), VerticalTabType.GROCERY));
    }
}
