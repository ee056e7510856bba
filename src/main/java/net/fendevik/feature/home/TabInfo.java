/*
 * Tab event carrying an index and a count, with value equality on both fields. hashCode is 31
 * times the index plus the count, so index 1 and count 2 give 33. toString prints Tab(index=1,
 * count=2).
 */
package net.fendevik.feature.home;

public final class TabInfo extends HomeTabEvent {
    public final int index;
    public final int count;

    public TabInfo(int index, int count) {
        this.index = index;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabInfo)) {
            return false;
        }
        TabInfo tabInfo = (TabInfo) other;
        if (this.index != tabInfo.index) {
            return false;
        }
        return this.count == tabInfo.count;
    }

    @Override
    public final int hashCode() {
        int result = Integer.hashCode(this.index) * 31;
        return Integer.hashCode(this.count) + result;
    }

    @Override
    public final String toString() {
        return "Tab(index=" + this.index + ", count=" + this.count + ")";
    }
}
