/*
 * Reads the default primary content color for the current composition from the theme's colors,
 * returned as a packed long.
 */
package net.fendevik.feature.menu;

import androidx.compose.runtime.Composer;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

public abstract class MenuThemeColors {
    public static long primaryContentColor(EvolvTheme theme, Composer composer, int i) {
        return theme.getColors(composer, i).getContent().getPrimary().getDefault_0d7_KjU();
    }
}
