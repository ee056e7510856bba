/*
 * Reads the theme's default primary content color through the composer and returns it as the
 * packed long that Compose uses for colors.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.Composer;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

public abstract class ThemePrimaryColor {
    public static long getPrimaryColor(EvolvTheme evolvTheme, Composer composer, int changed) {
        return evolvTheme.getColors(composer, changed).getContent().getPrimary().getDefault_0d7_KjU();
    }
}
