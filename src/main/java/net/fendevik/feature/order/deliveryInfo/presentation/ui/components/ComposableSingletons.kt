/*
 * Holds two fixed composable lambdas, each showing one black, 14sp, medium-weight string resource,
 * typed as AnimatedVisibilityScope content. Because they are vals on an object, each lambda is
 * created once and every caller shares it.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.black

internal object ComposableSingletons {
    /**
     * Takes no input, so it always shows the same choose-date text.
     */
    public val chooseDateLabel: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
          Text(text = stringResource(id = R.string.lbl_choose_date), color = black,
            fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
    }

    public val chooseTimeLabel: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
          Text(text = stringResource(id = R.string.lbl_choose_time), color = black,
            fontSize = 14.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
    }
}
