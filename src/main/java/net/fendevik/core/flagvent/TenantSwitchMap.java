package net.fendevik.core.flagvent;

import net.fendevik.core.cache.data.local.data.Tenant;

/** Maps Tenant ordinals to switch case labels. */
public abstract class TenantSwitchMap {
    /**
     * Indexed by Tenant ordinal. Holds label 1 for FENDEVIK and 2 for NOON, and 0 for anything else.
     */
    public static final int[] $SwitchMap$net$fendevik$core$cache$data$local$data$Tenant;

    static {
        int[] mapping = new int[Tenant.values().length];
        try {
            // A missing constant is caught here, which leaves its slot at 0 rather than breaking
            // class initialization.
            mapping[Tenant.FENDEVIK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[Tenant.NOON.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$net$fendevik$core$cache$data$local$data$Tenant = mapping;
    }
}
