/*
 * Lays out the home app bar in one full-width Box: a wallet view pinned to the start, a centred
 * two-line address view, and an action that animates in and out at the end.
 */
package net.fendevik.feature.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun RowScope.CenterAlignedHomeAppBarContent2(
    iconResId: Int?,
    titleText: String?,
    subtitleText: String?,
    onNavigationClick: () -> Unit,
    isActionVisible: Boolean,
    onActionClick: () -> Unit,
) = Box(
    modifier = Modifier.fillMaxWidth(),
    contentAlignment = Alignment.TopStart
) {
    WalletView(
        modifier = Modifier.align(Alignment.CenterStart),
        balance = iconResId
    )

    // Takes 60% of the bar width and stays centred, so on a 400dp bar it spans 240dp; a tap on the
    // location forwards to onNavigationClick.
    CenterAlignedAddressView(
        firstLine = titleText,
        secondLine = subtitleText,
        onLocationClicked = { onNavigationClick() },
        modifier = Modifier
            .fillMaxWidth(0.6f)
            .align(Alignment.Center)
    )

    // Shows the action only while isActionVisible is true, fading over 200 ms together with a
    // scale; the action click is handed to the content as its dismiss callback.
    androidx.compose.animation.AnimatedVisibility(
        visible = isActionVisible,
        modifier = Modifier.align(Alignment.CenterEnd),
        enter = fadeIn(tween(200)) + scaleIn(),
        exit = fadeOut(animationSpec = tween(200)) + scaleOut()
    ) {
        with(HomeAppBarAnimatedContent(onDismiss = onActionClick)) { renderAnimatedContent() }
    }
}
