package net.fendevik.feature.home

import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fendevik.evolv.foundation.theme.EvolvTheme

/*
 * The home app bars' colours and slots. Their compiled forms (AppBarColorsKt.java,
 * CenterAlignedAppBarIcon.java, HomeAppBarNavigationIcon.java) call Compose functions by names
 * Java cannot spell, so their bodies stand here.
 */

/**
 * Top app bar colours for the home bars. [navigationIconColor] also colours the title and the
 * actions.
 */
@Composable
internal fun defaultAppBarColors(
    containerColor: Color,
    scrolledContainerColor: Color,
    navigationIconColor: Color,
): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = containerColor,
    scrolledContainerColor = scrolledContainerColor,
    navigationIconContentColor = navigationIconColor,
    titleContentColor = navigationIconColor,
    actionIconContentColor = navigationIconColor,
)

/** The search view in the accent colour, in the title slot of the centre-aligned home app bar. */
@Composable
internal fun CenterAlignedAppBarIcon(onClick: () -> Unit) {
    HomeAppBarSearchView(
        color = EvolvTheme.colors.content.accent.default,
        onSearchClicked = { onClick() },
    )
}

/** The search view with its default colour, in the title slot of the home app bar. */
@Composable
internal fun HomeAppBarNavigationIcon(onClick: () -> Unit) {
    HomeAppBarSearchView(onSearchClicked = { onClick() })
}
