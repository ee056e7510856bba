package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class RememberedValueApplier {

    public static void applyRememberedValue(Function2 function2, int i, Composer composer, int i2) {
        // Stores i in the current slot, then applies function2 with i2 to the current node.
        composer.updateRememberedValue(Integer.valueOf(i));
        composer.apply(Integer.valueOf(i2), function2);
    }
}
