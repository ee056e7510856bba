/*
 * Maps Tenant ordinals to switch case numbers: FENDEVIK to 1 and NOON to 2; any other constant
 * reads 0.
 */
package net.fendevik.feature.main;

import net.fendevik.core.cache.data.local.data.Tenant;

public abstract class TenantOrdinalMap {
    // maps enum ordinals to switch case numbers
    public static final int[] $SwitchMap$net$fendevik$core$cache$data$local$data$Tenant;

    static {
        int[] is = new int[Tenant.values().length];
        // Each assignment is guarded on its own, so a missing constant drops only its own mapping.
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
