/*
 * Draws a medium top app bar whose title slot holds a FendevikNamedAppBarTitle, with an optional
 * divider underneath. The single showDivider flag sets both whether the divider appears and
 * whether the title is centered. The three colors are passed to appBarColors, and scrollBehavior
 * goes straight to MediumTopAppBar.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package net.fendevik.core.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.appbar.appBarColors

class FendevikNamedAppBarContent (
    private val containerColor: Color,
    private val scrolledContainerColor: Color,
    private val contentColor: Color,
    private val scrollBehavior: TopAppBarScrollBehavior?,
    private val showDivider: Boolean,
    private val title: String,
    private val subtitle: String?,
    private val icon: ImageVector?,
){

    @Composable
    operator fun invoke() {
        Column {
            // showDivider doubles as isCentered here, so a bar with a divider always gets the
            // smaller centered title and never shows the icon.
            MediumTopAppBar(
                title = {
                    FendevikNamedAppBarTitle(
                        isCentered = showDivider,
                        title = title,
                        subtitle = subtitle,
                        icon = icon)()
                },
                colors = appBarColors(
                    containerColor = containerColor,
                    scrolledContainerColor = scrolledContainerColor,
                    contentColor = contentColor,
                ),
                scrollBehavior = scrollBehavior
            )
            // The divider is a sibling inside the Column, so it sits below the whole bar rather
            // than inside the title slot.
            if (showDivider) {
                HorizontalDivider(color = EvolvTheme.colors.border.default)
            }
        }
    }
}
