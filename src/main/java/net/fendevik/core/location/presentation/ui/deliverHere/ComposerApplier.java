/*
 * Bundles two Compose Composer calls into one helper, so a caller can update its remembered slot
 * and then run an apply block in one step.
 */
package net.fendevik.core.location.presentation.ui.deliverHere;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class ComposerApplier {
    /**
     * Stores rememberedValue as remembered before applying block with applyValue.
     */
    public static void rememberAndApply(int rememberedValue, Composer composer, int applyValue, Function2 block) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(applyValue, block);
    }
}
