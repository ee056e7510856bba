/*
 * Sets up the theme: picks a light or dark scheme from the brand colours, then provides it, an
 * indication tinted from it and the other tokens to content through composition locals. The
 * JvmName gives this file's JVM class the name EvolvThemeKt.
 */
@file:JvmName("EvolvThemeKt")

package com.fendevik.evolv.foundation.theme

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.fendevik.evolv.foundation.colorSystem.colorScheme.BrandColors
import com.fendevik.evolv.foundation.colorSystem.colorScheme.LocalColorScheme
import com.fendevik.evolv.foundation.icon.LocalIconSize
import com.fendevik.evolv.foundation.indication.indication
import com.fendevik.evolv.foundation.shapes.LocalShapes
import com.fendevik.evolv.foundation.spacing.LocalSpacing
import com.fendevik.evolv.foundation.type.LocalTypography

@Composable
fun EvolvTheme(
    colors: BrandColors = BrandColors.default,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Arguments are evaluated before providing, so the scheme is built first and the indication
    // colour is taken from it.
    val colorScheme = if (darkTheme) colors.toDarkColorScheme()
    else colors.toLightColorScheme()
    // Shapes, typography, spacing and icon sizes are read from the locals already in scope, so
    // this call passes on whatever an enclosing provider set; only the colour scheme and
    // indication are replaced here.
    CompositionLocalProvider(
        LocalColorScheme provides colorScheme,
        LocalShapes provides EvolvTheme.shapes,
        LocalTypography provides EvolvTheme.typography,
        LocalSpacing provides EvolvTheme.spacing,
        LocalIconSize provides EvolvTheme.iconSizes,
        LocalIndication provides indication(
            colorScheme.content.primary.default
        ),
        content = content
    )
}
