/*
 * Reads the theme's default primary content color for the current composition and returns it in
 * the packed long form of a Compose Color.
 */
package net.fendevik.feature.order.cart.presentation.ui.components;

import androidx.compose.runtime.Composer;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

public abstract class EvolvThemeColors {
    public static long primaryContentColor(EvolvTheme evolvTheme, Composer composer, int i) {
        return evolvTheme.getColors(composer, i).getContent().getPrimary().getDefault_0d7_KjU();
    }
}
