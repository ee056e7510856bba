/*
 * Draws the like icon as content inside an AnimatedVisibility scope, sized by iconSize and rotated
 * by the Float in likeState, in degrees. When the Boolean in likeState is false, the accent tint
 * is drawn at 60% alpha. When it is true, the tint is fully opaque. The Offset in likeState is not
 * read here.
 */
package net.fendevik.feature.reels

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

class LikeAnimationOverlayContent(
    private val iconSize: Dp,
    private val likeState: Triple<Offset, Boolean, Float>
) {

    @Composable
    fun AnimatedVisibilityScope.invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_like),
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .rotate(likeState.third),
            tint = if (!likeState.second) {
                EvolvTheme.colors.surface.accent.default.copy(alpha = 0.6f)
            } else {
                EvolvTheme.colors.surface.accent.default
            }
        )
    }
}
