package net.fendevik.feature.home

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Composable content for the home MediumTopAppBar.
 *
 * It renders:
 * 1. Address information (title + subtitle) in a weighted column.
 * 2. The wallet view for the balance [badgeCount].
 * 3. The animated right-side content: the app bar action while [isVisible] is true,
 *    and the logo [iconRes] while [isVisible] is false, only when [iconRes] is non-null.
 *
 * Usage: instantiate directly and call [MediumTopAppBarContent] inside a `RowScope`.
 *
 * @param iconRes Logo drawable, or null for no logo.
 * @param title Address title text.
 * @param subtitle Address subtitle text.
 * @param titleColor Color for address title.
 * @param subtitleColor Color for address subtitle.
 * @param onClick Callback invoked when the address section is tapped.
 * @param isVisible When true, shows [AnimatedAppBarAction]; when false shows the logo.
 * @param badgeCount Wallet balance, or null to hide the wallet.
 * @param onBadgeClick Callback passed to the action shown while [isVisible] is true.
 * @param badgeHorizontalPadding Logo width.
 * @param badgeVerticalPadding Logo height.
 */
internal class HomeAppBarContent(
    private val iconRes: Int?,
    private val title: String?,
    private val subtitle: String?,
    private val titleColor: Color,
    private val subtitleColor: Color,
    private val onClick: () -> Unit,
    private val isVisible: Boolean,
    private val badgeCount: Int?,
    private val onBadgeClick: () -> Unit,
    private val badgeHorizontalPadding: Dp,
    private val badgeVerticalPadding: Dp
) {
    /**
     * Declared on RowScope so the address column can use weight; call it from inside a Row.
     */
    @Composable
    fun RowScope.MediumTopAppBarContent() {
        // Weight 1f gives the address column all the width left after the wallet view and the
        // action box take their natural size, so long address text is constrained here rather than
        // pushing the icons off the row.
        Column(
            modifier = Modifier
                .padding(horizontal = EvolvTheme.spacing.cat)
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.ant),
            horizontalAlignment = Alignment.Start,
        ) {
            AddressView(
                firstLine = title,
                secondLine = subtitle,
                color = titleColor,
                iconColor = subtitleColor,
                onLocationClicked = { onClick() },
            )
        }

        WalletView(
            balance = badgeCount,
        )

        // Both animated children sit in this one end-aligned box, so the action and the badge
        // overlap and cross-fade in the same slot instead of shifting the row.
        Box(contentAlignment = Alignment.CenterEnd) {
            // Action — visible while isVisible is true.
            // Qualified so the RowScope overload of the outer receiver is not picked.
            androidx.compose.animation.AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(tween(200)) + scaleIn(),
                exit = fadeOut(tween(200)) + scaleOut(),
            ) {
                // The action receives onBadgeClick; the badge itself takes no click handler.
                AnimatedAppBarAction(
                    onActionClick = onBadgeClick,
                )()
            }

            // Logo — visible while isVisible is false, only when iconRes is available.
            if (iconRes != null) {
                // With iconRes null and isVisible false, neither child shows and the box stays
                // empty. Both transitions use the same 200 ms fade so the swap lines up.
                androidx.compose.animation.AnimatedVisibility(
                    visible = !isVisible,
                    enter = fadeIn(tween(200)) + scaleIn(),
                    exit = fadeOut(tween(200)) + scaleOut(),
                ) {
                    // iconRes is a private val, so it is smart-cast to non-null inside the
                    // check above.
                    HomeAppBarLogo(
                        imageHeight = badgeVerticalPadding.value,
                        imageWidth = badgeHorizontalPadding.value,
                        imageRes = iconRes,
                    )
                }
            }
        }
    }
}
