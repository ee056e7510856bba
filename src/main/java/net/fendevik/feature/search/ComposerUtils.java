package net.fendevik.feature.search;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public abstract class ComposerUtils {
    // Remembers the first value and applies the block to the current node with the second one.
    public static void rememberAndApply(int token, Composer composer, int expression, Function2 block) {
        // Overwrites the current remembered slot with token before the block is recorded.
        composer.updateRememberedValue(Integer.valueOf(token));
        // apply only records the block. It runs later on the current node, with the boxed
        // expression, when changes are applied.
        composer.apply(Integer.valueOf(expression), block);
    }
}
