/*
 * Builds a bottom sheet from a caller-supplied title and body, with one full-width secondary
 * button whose label comes from the go_back_to_cart string resource. The title uses the theme's
 * accent content color and small heading style. The body uses the color from
 * EvolvThemeColors.primaryContentColor and the medium label style. Both texts use the design
 * system's Text component, not the Material one imported elsewhere. The sheet holds no state, so
 * the caller decides when it is shown and what going back does.
 */
package net.fendevik.feature.order.checkout.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.HeightSpacer
import net.fendevik.feature.order.cart.presentation.ui.components.EvolvThemeColors

/**
 * goBackAction defaults to an empty lambda, so a caller that omits it gets a button that does
 * nothing when tapped. The button fills the sheet's width first and is then padded by 20dp, which
 * insets it 20dp on each side instead of widening it.
 */
@Composable
fun MinimumOrderBottomSheet(
    title: String,
    text: String,
    goBackAction: () -> Unit = {}
) {
    // onDismissRequest is null, so the only action this sheet adds itself is the go-back button.
    // Items stack from the top with 8dp and 32dp gaps, and an 8dp spacer sits below the button.
    FendevikBottomSheet(
        onDismissRequest = null,
        verticalArrangement = Arrangement.Top,
        content = {
            com.fendevik.evolv.components.foundation.Text(
                text = title,
                color = EvolvTheme.colors.content.accent.default,
                textAlign = TextAlign.Start,
                style = EvolvTheme.typography.heading.small,
            )

            HeightSpacer.addHeightSpacer(
                dimension = 8.dp,
                modifier = Modifier
            )
            com.fendevik.evolv.components.foundation.Text(
                text = text,
                color = EvolvThemeColors.primaryContentColor(EvolvTheme),
                textAlign = TextAlign.Start,
                style = EvolvTheme.typography.label.medium,
            )

            HeightSpacer.addHeightSpacer(dimension = 32.dp, modifier = Modifier)
            Button(
                onClick = { goBackAction() },
                label = stringResource(R.string.go_back_to_cart),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                style = ButtonProperties.Style.Secondary,
            )
            Spacer(modifier = Modifier.height(8.dp))
        },
    )
}
