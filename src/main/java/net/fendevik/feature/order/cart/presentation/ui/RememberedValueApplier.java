/*
 * Stores key1 as the composer's remembered value, then has the composer apply block to the current
 * node with key2 as its value.
 */
package net.fendevik.feature.order.cart.presentation.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class RememberedValueApplier {

    public static void rememberAndApply(int key1, Composer composer, int key2, Function2 block) {
        composer.updateRememberedValue(key1);
        composer.apply(key2, block);
    }
}
