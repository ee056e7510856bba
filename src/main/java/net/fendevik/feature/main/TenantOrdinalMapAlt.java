package net.fendevik.feature.main;

import net.fendevik.core.cache.data.local.data.Tenant;

public abstract class TenantOrdinalMapAlt {
    // maps enum ordinals to switch case numbers
    public static final int[] $SwitchMap$net$fendevik$core$cache$data$local$data$Tenant;

    static {
        // Same numbering as TenantOrdinalMap: FENDEVIK maps to 1 and NOON to 2. Unmapped ordinals
        // stay 0.
        int[] is = new int[Tenant.values().length];
        try {
            is[Tenant.FENDEVIK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[Tenant.NOON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$net$fendevik$core$cache$data$local$data$Tenant = is;
    }
}
