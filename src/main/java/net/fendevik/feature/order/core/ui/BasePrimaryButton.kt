/*
 * Wraps the shared PrimaryButton so order screens get a full-width button with the theme's
 * horizontal inset, passing label, enabled state and click handler straight through.
 */
package net.fendevik.feature.order.core.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

@Composable
fun BasePrimaryButton(
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first. The frog spacing is then added as horizontal padding
    // before fillMaxWidth, so the button fills the width left inside that inset.
    PrimaryButton(
        label = label,
        modifier = modifier
            .padding(horizontal = EvolvTheme.spacing.frog)
            .fillMaxWidth(),
        enabled = enabled,
        onClick = onClick
    )
}
