/*
 * Stores one int as the composer's remembered value, then passes a second int and the setter block
 * to composer.apply. The remembered value is always updated before apply runs.
 */
package net.fendevik.feature.coupons;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class RememberUpdater {
    public static void rememberAndApply(int rememberedValue, Composer composer, int applyValue, Function2 function2) {
        composer.updateRememberedValue(Integer.valueOf(rememberedValue));
        composer.apply(Integer.valueOf(applyValue), function2);
    }
}
