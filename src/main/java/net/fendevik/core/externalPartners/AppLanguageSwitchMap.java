/*
 * Builds a table indexed by AppLanguage ordinal that gives switch label 1 for Arabic, 2 for
 * English and 0 for any other constant.
 */
package net.fendevik.core.externalPartners;

import net.fendevik.core.ui.language.AppLanguage;

/** Maps AppLanguage ordinals to switch case labels. */
public abstract class AppLanguageSwitchMap {
    public static final int[] $SwitchMap$net$fendevik$core$ui$language$AppLanguage;

    static {
        int[] mapping = new int[AppLanguage.values().length];
        try {
            // A NoSuchFieldError for a constant absent at run time is swallowed, leaving that slot
            // at 0.
            mapping[AppLanguage.Arabic.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AppLanguage.English.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$net$fendevik$core$ui$language$AppLanguage = mapping;
    }
}
