/*
 * Maps AppLanguage ordinals to small case numbers, English to 1 and Arabic to 2, so a switch can
 * branch on fixed ints.
 */
package net.fendevik.feature.auth;

import net.fendevik.core.ui.language.AppLanguage;

/** Ordinal-to-case table used when switching on {@link AppLanguage}. */
public abstract class AppLanguageSwitchMap {
  public static final int[] $SwitchMap$net$fendevik$core$ui$language$AppLanguage;

  static {
    // Entries for constants missing at runtime stay 0, and the NoSuchFieldError catches let the
    // table still be built.
    int[] cases = new int[AppLanguage.values().length];
    try {
      cases[AppLanguage.English.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      cases[AppLanguage.Arabic.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$net$fendevik$core$ui$language$AppLanguage = cases;
  }
}
