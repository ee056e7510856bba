package net.fendevik.feature.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class RememberedValueUpdater {
    /**
     * Stores value as the remembered value first, then applies block to the current node with applyValue.
     */
    public static void updateAndApply(int value, Composer composer, int applyValue, Function2 block) {
        composer.updateRememberedValue(Integer.valueOf(value));
        composer.apply(Integer.valueOf(applyValue), block);
    }
}
