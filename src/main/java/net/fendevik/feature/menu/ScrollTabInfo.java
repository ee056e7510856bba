/*
 * Immutable snapshot of a list's scroll position: the first visible index, the tab to select, and
 * whether the last item shows. Equality, hash and text form use all three fields.
 */
package net.fendevik.feature.menu;

public final class ScrollTabInfo {
    public final int firstVisibleItemIndex;
    public final int newSelectedTab;
    public final boolean isLastItemVisible;

    public ScrollTabInfo(int firstVisibleItemIndex, int newSelectedTab, boolean isLastItemVisible) {
        this.firstVisibleItemIndex = firstVisibleItemIndex;
        this.newSelectedTab = newSelectedTab;
        this.isLastItemVisible = isLastItemVisible;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScrollTabInfo)) {
            return false;
        }
        ScrollTabInfo other = (ScrollTabInfo) o;
        if (firstVisibleItemIndex != other.firstVisibleItemIndex) {
            return false;
        }
        if (newSelectedTab != other.newSelectedTab) {
            return false;
        }
        return isLastItemVisible == other.isLastItemVisible;
    }

    @Override
    public final int hashCode() {
        // Hash is (first * 31 + tab) * 31 + flag hash. For example, (0, 1, false) gives (0 + 1) *
        // 31 = 31, plus 1237, which is 1268; changing any field changes the result, so it stays
        // consistent with equals.
        int i = Integer.hashCode(firstVisibleItemIndex) * 31;
        int i1 = (Integer.hashCode(newSelectedTab) + i) * 31;
        return Boolean.hashCode(isLastItemVisible) + i1;
    }

    @Override
    public final String toString() {
        return "ScrollTabInfo(firstVisibleItemIndex=" + firstVisibleItemIndex + ", newSelectedTab=" + newSelectedTab + ", isLastItemVisible=" + isLastItemVisible + ")";
    }
}
