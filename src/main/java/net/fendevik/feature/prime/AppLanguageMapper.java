/*
 * Builds a lookup table from AppLanguage ordinals to switch case numbers: English maps to 1,
 * Arabic to 2, and every other constant stays 0. Switch code reads the array at a constant's
 * ordinal.
 */
package net.fendevik.feature.prime;

import net.fendevik.core.ui.language.AppLanguage;

public abstract class AppLanguageMapper {
    public static final int[] $SwitchMap$net$fendevik$core$ui$language$AppLanguage;

    static {
        int[] mapping = new int[AppLanguage.values().length];
        // Each assignment has its own try, so a constant that is missing at runtime raises
        // NoSuchFieldError and leaves only its own slot at 0.
        try {
            mapping[AppLanguage.English.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppLanguage.Arabic.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$net$fendevik$core$ui$language$AppLanguage = mapping;
    }
}
