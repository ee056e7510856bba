/*
 * Stores rememberedValue in the composer's current slot, then schedules function2 to be applied
 * with applyValue; both values are boxed as Integer.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class ComposeRememberHelper {
    public static void rememberAndApply(int rememberedValue, Composer composer, int applyValue, Function2 function2) {
        composer.updateRememberedValue(Integer.valueOf(rememberedValue));
        composer.apply(Integer.valueOf(applyValue), function2);
    }
}
