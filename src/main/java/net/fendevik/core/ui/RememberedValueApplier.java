package net.fendevik.core.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class RememberedValueApplier {

    public static void applyRememberedValue(Function2 block, int rememberedValue, Composer composer, int value) {
        // Stores rememberedValue in the current slot, then applies block with value to the current node.
        composer.updateRememberedValue(Integer.valueOf(rememberedValue));
        composer.apply(Integer.valueOf(value), block);
    }
}
