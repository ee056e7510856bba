/*
 * Holds a composable that draws the play drawable at a fixed 36 dp size. It is an extension on
 * AnimatedVisibilityScope, so it can only be called from inside AnimatedVisibility content.
 */
package net.fendevik.feature.reels

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Icon

object PlayIconLambda {

  @Composable
  fun AnimatedVisibilityScope.PlayIcon() {
    // Color.Unspecified keeps the drawable's own colors, and the null description marks the icon
    // as decorative for accessibility.
    Icon(
       painter = painterResource(R.drawable.ic_play),
       modifier = Modifier.size(36.dp),
       tint = Color.Unspecified,
       contentDescription = null
    )
  }
}
