/*
 * Lookup table from Orientation ordinal to a case number: Vertical maps to 1, Horizontal to 2, and
 * any other ordinal stays 0. Each entry is set in its own try, so a constant missing at runtime
 * leaves its slot 0 instead of failing class load.
 */
package net.fendevik.feature.home;

import androidx.compose.foundation.gestures.Orientation;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$androidx$compose$foundation$gestures$Orientation;

    static {
        int[] mapping = new int[Orientation.values().length];
        try {
            mapping[Orientation.Vertical.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Orientation.Horizontal.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$compose$foundation$gestures$Orientation = mapping;
    }
}
