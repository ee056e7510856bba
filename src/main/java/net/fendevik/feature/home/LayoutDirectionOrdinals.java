/*
 * Lookup table indexed by LayoutDirection.ordinal(): Ltr maps to 1, Rtl to 2, any other entry
 * stays 0; a missing constant's NoSuchFieldError leaves its slot 0 without failing initialization.
 */
package net.fendevik.feature.home;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionOrdinals {
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        int[] iArr = new int[LayoutDirection.values().length];
        try {
            iArr[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = iArr;
    }
}
