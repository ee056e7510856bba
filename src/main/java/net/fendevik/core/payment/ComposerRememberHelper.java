package net.fendevik.core.payment;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Stores a value in the composer's slot table, then applies another value to the current node.
 */
public abstract class ComposerRememberHelper {
    
    /**
     * The value is stored in the current slot before apply runs with key and content.
     */
    public static void rememberAndApply(int value, Composer composer, int key, Function2 content) {
        composer.updateRememberedValue(value);
        composer.apply(key, content);
    }
}
