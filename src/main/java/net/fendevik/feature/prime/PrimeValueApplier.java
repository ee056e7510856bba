package net.fendevik.feature.prime;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class PrimeValueApplier {

    /**
     * Stores rememberedValue, then schedules block on the current node with applyValue.
     */
    public static void rememberAndApply(int rememberedValue, Composer composer, int applyValue, Function2 block) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(applyValue, block);
    }

}
