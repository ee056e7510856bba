package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class RememberedValueUpdater {
    /**
     * Stores i as the remembered value first, then applies function2 to the current node with i2.
     */
    public static void updateAndApply(int i, Composer composer, int i2, Function2 function2) {
        composer.updateRememberedValue(Integer.valueOf(i));
        composer.apply(Integer.valueOf(i2), function2);
    }
}
