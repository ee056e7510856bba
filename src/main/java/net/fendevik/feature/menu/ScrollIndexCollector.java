/*
 * Keeps the selected tab in step with the list's scroll position. Each emitted ScrollTabInfo may
 * first switch auto-scroll off; only while auto-scroll is off does the collector write a new
 * selected tab.
 */
package net.fendevik.feature.menu;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ScrollIndexCollector implements FlowCollector {
    public final LazyListState listState;
    public final MutableIntState selectedTabState;
    public final MutableState autoScrollEnabled;

    public ScrollIndexCollector(LazyListState lazyListState, MutableIntState mutableIntState, MutableState mutableState) {
        this.listState = lazyListState;
        this.selectedTabState = mutableIntState;
        this.autoScrollEnabled = mutableState;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ScrollTabInfo scrollTabInfo = (ScrollTabInfo) obj;
        int firstVisibleItemIndex = scrollTabInfo.firstVisibleItemIndex;
        boolean isAtTopOrOnSelectedTab = firstVisibleItemIndex == 0 || firstVisibleItemIndex == this.selectedTabState.getIntValue();
        // Auto-scroll turns off when the user scrolls and the last item is not visible; nothing in
        // this collector turns it back on.
        if (this.listState.isScrollInProgress() && !scrollTabInfo.isLastItemVisible) {
            this.autoScrollEnabled.setValue(Boolean.FALSE);
        }
        if (!((Boolean) this.autoScrollEnabled.getValue()).booleanValue()) {
            // At the top the tab follows firstVisibleItemIndex, which is 0. Otherwise it takes
            // newSelectedTab: for example, selected 2, first visible 5 and new tab 3 gives 3. When
            // the first visible index equals the selected tab, the value stays the same.
            this.selectedTabState.setIntValue(isAtTopOrOnSelectedTab ? scrollTabInfo.firstVisibleItemIndex : scrollTabInfo.newSelectedTab != this.selectedTabState.getIntValue() ? scrollTabInfo.newSelectedTab : this.selectedTabState.getIntValue());
        }
        return Unit.INSTANCE;
    }
}
