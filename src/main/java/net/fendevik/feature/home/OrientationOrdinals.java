/*
 * Lookup table indexed by Orientation.ordinal(): Vertical maps to 1, Horizontal to 2, others stay
 * 0; a NoSuchFieldError for a missing constant leaves its slot 0 instead of failing class
 * initialization.
 */
package net.fendevik.feature.home;

import androidx.compose.foundation.gestures.Orientation;

public abstract class OrientationOrdinals {
    public static final int[] $SwitchMap$androidx$compose$foundation$gestures$Orientation;

    static {
        int[] iArr = new int[Orientation.values().length];
        try {
            iArr[Orientation.Vertical.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Orientation.Horizontal.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$androidx$compose$foundation$gestures$Orientation = iArr;
    }
}
