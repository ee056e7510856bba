/*
 * Feature-flags event that carries a FlagventBase value as its payload.
 */
package net.fendevik.core.flagvent;

public final class FilterChange extends FeatureFlagsEvent {
    public final FlagventBase value;

    public FilterChange(FlagventBase value) {
        this.value = value;
    }
}
