/*
 * Renders an order count as small text in the inverted primary content color, with counts above 99
 * capped to a string resource.
 */
package net.fendevik.feature.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * For example, 42 shows "42", while 100 shows the capped resource string.
 */
@Composable
fun RowScope.OrderCountBadge(
    count: Int,
    modifier: Modifier = Modifier,
) = Text(
    text = if (count > 99) stringResource(R.string.active_order_count_plus_99) else count.toString(),
    modifier = modifier,
    color = EvolvTheme.colors.content.primary.invert,
    style = EvolvTheme.typography.paragraph.small.regular,
)
