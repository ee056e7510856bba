/*
 * Emits a Compose Spacer that is f dp wide, built on the given Modifier companion.
 */
package net.fendevik.feature.order.cart.presentation.ui.components.item;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public abstract class WidthSpacer {

    public static void addWidthSpacer(float f, Modifier.Companion companion, Composer composer, int i) {
        // Dp.constructor_impl wraps the raw float as a Dp value, so 12f gives a 12.dp wide spacer.
        // No height is set here.
        Modifier spaceModifier = SizeKt.width_3ABfNKs(companion, Dp.constructor_impl(f));
        // i is passed on to Spacer as its changed flags.
        SpacerKt.Spacer(spaceModifier, composer, i);
    }

}
