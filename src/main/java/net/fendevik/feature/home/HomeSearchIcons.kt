@file:JvmName("HomeSearchIcons")

package net.fendevik.feature.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * The app bar's search icon (36dp, padded by the theme's frog spacing, default tint), for
 * HomeAppBarSearchIcon.java: the Compose calls it makes have JVM names Java cannot spell.
 */
@Composable
fun appBarSearchIcon(imageVector: ImageVector, contentDescription: String?) {
    Icon(
        imageVector,
        contentDescription,
        Modifier.size(36.dp).padding(EvolvTheme.spacing.frog),
    )
}

/**
 * The search icon sized by the theme's rabbit icon size and tinted with the tertiary content
 * colour, for HomeSearchIconContent.java (same reason).
 */
@Composable
fun tertiarySearchIcon(imageVector: ImageVector, contentDescription: String?) {
    Icon(
        imageVector,
        contentDescription,
        Modifier.size(EvolvTheme.iconSizes.rabbit),
        tint = EvolvTheme.colors.content.tertiary.default,
    )
}
