/*
 * Supplies a content slot for an animated visibility block: a bee-sized top gap followed by
 * ProvidersInfoBox, stacked top-start in a Column.
 */
package net.fendevik.feature.coupons.presentation.ui.earnpoint.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * The AnimatedVisibilityScope receiver lets this lambda be passed directly as animated content;
 * the body itself never uses the scope.
 */
internal val providersInfoBoxContent: @Composable (AnimatedVisibilityScope.() -> Unit) = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.bee))
        ProvidersInfoBox()
    }
}
