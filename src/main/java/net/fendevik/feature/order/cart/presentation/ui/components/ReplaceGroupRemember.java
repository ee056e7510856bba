/*
 * Closes the current replace group and opens a new one under key, then returns that group's
 * remembered slot value, which is Composer's Empty marker if nothing is stored yet.
 */
package net.fendevik.feature.order.cart.presentation.ui.components;

import androidx.compose.runtime.Composer;

public abstract class ReplaceGroupRemember {
    public static Object rememberReplaceGroup(Composer composer, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }
}
