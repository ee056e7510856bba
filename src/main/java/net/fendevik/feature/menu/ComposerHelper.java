/*
 * Stores a value as the composer's remembered value, then applies the given block with applyValue
 * to the current node.
 */
package net.fendevik.feature.menu;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class ComposerHelper {
    public static void updateAndApply(int value, Composer composer, int applyValue, Function2 block) {
        composer.updateRememberedValue(value);
        composer.apply(applyValue, block);
    }
}
