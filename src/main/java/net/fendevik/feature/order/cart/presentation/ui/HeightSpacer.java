/*
 * Emits a Compose Spacer that is f dp tall, built on the given Modifier companion.
 */
package net.fendevik.feature.order.cart.presentation.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public abstract class HeightSpacer {

    public static void addHeightSpacer(float f, Modifier.Companion companion, Composer composer, int i) {
        // Dp.constructor_impl wraps the raw float as a Dp value, so 8f gives an 8.dp high spacer.
        // No width is set here.
        Modifier spaceModifier = SizeKt.height_3ABfNKs(companion, Dp.constructor_impl(f));
        // i is passed on to Spacer as its changed flags.
        SpacerKt.Spacer(spaceModifier, composer, i);
    }

}
