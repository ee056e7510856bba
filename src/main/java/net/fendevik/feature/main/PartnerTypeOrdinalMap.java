/*
 * Maps PartnerType ordinals to switch case numbers: Grocery to 1 and Restaurant to 2. Any other
 * constant keeps the default 0.
 */
package net.fendevik.feature.main;

import net.fendevik.core.ui.presentation.data.PartnerType;

public abstract class PartnerTypeOrdinalMap {
    // maps enum ordinals to switch case numbers
    public static final int[] $SwitchMap$net$fendevik$core$ui$presentation$data$PartnerType;

    static {
        int[] is = new int[PartnerType.values().length];
        // Each assignment is guarded on its own, so a missing constant skips only its own mapping.
        try {
            is[PartnerType.Grocery.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[PartnerType.Restaurant.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$net$fendevik$core$ui$presentation$data$PartnerType = is;
    }
}
