/*
 * Wraps the shared SideMenuItem in a horizontally padded Box, so every More-screen row gets the
 * same insets. It also applies a primary background by default and a half-transparent disabled
 * border color that callers cannot override.
 */
package net.fendevik.feature.more

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sidemenuitem.SideMenuItem

@Composable
fun MoreSideMenuItem(
    modifier: Modifier = Modifier.background(color = EvolvTheme.colors.bg.primary.default),
    title: String,
    @DrawableRes icon: Int? = null,
    subtitle: String? = null,
    subtitleColor: Color = EvolvTheme.colors.content.accent.default,
    isLoading: Boolean = false,
    showArrow: Boolean = true,
    textAlign: TextAlign = TextAlign.Start,
    titleColor: Color = EvolvTheme.colors.content.primary.default,
    borderWidth: Dp = 1.dp,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier.padding(horizontal = EvolvTheme.spacing.rabbit),
        contentAlignment = Alignment.TopStart
    ) {
        SideMenuItem(
            modifier = modifier,
            title = title,
            icon = icon,
            subtitle = subtitle,
            subtitleColor = subtitleColor,
            isLoading = isLoading,
            showArrow = showArrow,
            textAlign = textAlign,
            titleColor = titleColor,
            borderColor = EvolvTheme.colors.border.disabled.copy(alpha = 0.5f),
            borderWidth = borderWidth,
            onClick = onClick
        )
    }
}
