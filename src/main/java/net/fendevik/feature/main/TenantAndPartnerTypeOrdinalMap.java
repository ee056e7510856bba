/*
 * Builds two switch tables when the class loads. Tenant ordinals map FENDEVIK to 1 and NOON to 2,
 * and PartnerType ordinals map Restaurant to 1 and Grocery to 2. Constants without a mapping read
 * 0.
 */
package net.fendevik.feature.main;

import net.fendevik.core.cache.data.local.data.Tenant;
import net.fendevik.core.ui.presentation.data.PartnerType;

public abstract class TenantAndPartnerTypeOrdinalMap {
    // map enum ordinals to switch case numbers
    public static final int[] $SwitchMap$net$fendevik$core$cache$data$local$data$Tenant;
    public static final int[] $SwitchMap$net$fendevik$core$ui$presentation$data$PartnerType;

    static {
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
        // This PartnerType numbering is the reverse of PartnerTypeOrdinalMap, where Grocery is 1,
        // so case numbers from one table do not match the other.
        int[] is1 = new int[PartnerType.values().length];
        try {
            is1[PartnerType.Restaurant.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is1[PartnerType.Grocery.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$net$fendevik$core$ui$presentation$data$PartnerType = is1;
    }
}
