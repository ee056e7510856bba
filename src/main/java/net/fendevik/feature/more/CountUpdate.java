/*
 * Immutable holder for one int count, read by CountCollector.emit.
 */
package net.fendevik.feature.more;

public final class CountUpdate {
    public final int count;

    public CountUpdate(int count) {
        this.count = count;
    }
}
