package net.fendevik.feature.prime;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class PrimeValueApplier {

    /**
     * Stores i as the remembered value, then schedules function2 on the current node with i2.
     */
    public static void rememberAndApply(int i, Composer composer, int i2, Function2 function2) {
        composer.updateRememberedValue(i);
        composer.apply(i2, function2);
    }

}
