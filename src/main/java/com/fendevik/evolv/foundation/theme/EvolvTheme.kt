/*
 * Gives composables read access to the theme values that the EvolvTheme function places in
 * composition locals; each getter returns the value provided nearest above the calling composable.
 */
package com.fendevik.evolv.foundation.theme

import androidx.compose.runtime.Composable
import com.fendevik.evolv.foundation.colorSystem.colorScheme.ColorScheme
import com.fendevik.evolv.foundation.colorSystem.colorScheme.LocalColorScheme
import com.fendevik.evolv.foundation.icon.IconSize
import com.fendevik.evolv.foundation.icon.LocalIconSize
import com.fendevik.evolv.foundation.shapes.LocalShapes
import com.fendevik.evolv.foundation.shapes.Shapes
import com.fendevik.evolv.foundation.spacing.LocalSpacing
import com.fendevik.evolv.foundation.spacing.Spacing
import com.fendevik.evolv.foundation.type.LocalTypography
import com.fendevik.evolv.foundation.type.Typography

object EvolvTheme {

    val colors: ColorScheme
        @Composable
        get() = LocalColorScheme.current

    val typography: Typography
        @Composable
        get() = LocalTypography.current

    val shapes: Shapes
        @Composable
        get() = LocalShapes.current

    val spacing: Spacing
        @Composable
        get() = LocalSpacing.current

    val iconSizes: IconSize
        @Composable
        get() = LocalIconSize.current

}
