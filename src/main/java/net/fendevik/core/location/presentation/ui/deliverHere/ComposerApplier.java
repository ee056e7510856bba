package net.fendevik.core.location.presentation.ui.deliverHere;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class ComposerApplier {
    /**
     * Stores newNode as remembered before applying block with value.
     */
    public static void rememberAndApply(int newNode, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(newNode);
        composer.apply(value, block);
    }
}
