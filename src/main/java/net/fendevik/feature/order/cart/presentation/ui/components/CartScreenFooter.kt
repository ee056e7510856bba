package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.slashedtext.Orientation
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.UICartOffers

/**
 * Cart footer composable function which include
 * - Cart total subtotal price with discount
 * - List of offers applied to the cart
 * - Go to checkout button
 *
 * @param isCheckoutEnabled checkout button enabled state
 * @param hasDiscount   cart discount state indicator
 * @param formattedCartOriginalPrice cart price before discount calculation
 * @param formattedCartDiscountPrice  cart price after discount calculation
 * @param offers offers applied to the cart
 * @param checkoutClicked checkout button click event
 */
@Composable
internal fun Footer(
    isCheckoutEnabled: Boolean,
    hasDiscount: Boolean,
    formattedCartOriginalPrice: String,
    formattedCartDiscountPrice: String,
    offers: UICartOffers,
    checkoutClicked: () -> Unit,
) {
    // The background comes before the paddings, so the padded top and bottom areas are filled with
    // the footer color too.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(EvolvTheme.colors.bg.primary.default)
            .padding(top = EvolvTheme.spacing.frog)
            .padding(bottom = EvolvTheme.spacing.deer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top to bottom: divider, offers, subtotal row, checkout button. The spacers between them
        // set the gaps.
        FooterDivider()
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.frog))
        CartOffersView(offers)
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.bee))
        CartPrice(
            hasDiscount,
            formattedCartOriginalPrice,
            formattedCartDiscountPrice,
        )
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.turtle))
        CheckoutButton(isCheckoutEnabled, checkoutClicked)
    }
}

/**
 * Divider at the top of the footer
 */
@Composable
private fun FooterDivider() {
    // The 0.5 dp thickness draws a hairline between the footer and the content above it.
    Divider(
        thickness = 0.5.dp,
        color = EvolvTheme.colors.border.default,
    )
}

/**
 * Cart price composable item to show the total price of the cart
 * if the cart has discount it will be shown as slashed price
 *
 * @param hasDiscount cart discount state indicator
 * @param formattedCartOriginalPrice cart price before discount calculation
 * @param formattedCartDiscountPrice cart price after discount calculation
 */
@Composable
private fun CartPrice(
    hasDiscount: Boolean,
    formattedCartOriginalPrice: String,
    formattedCartDiscountPrice: String,
) {
    // SpaceBetween keeps the subtotal label at the start and the price at the end of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = EvolvTheme.spacing.cat,
                vertical = EvolvTheme.spacing.turtle,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(id = R.string.lbl_subtotal),
            color = primaryContentColor(EvolvTheme),
            style = EvolvTheme.typography.heading.xSmall,
        )
        // Without a discount only the original price is shown and the discounted string is
        // ignored, so callers may pass any value for it.
        if (hasDiscount) {
            // The original price keeps the primary color while the discounted price uses the
            // accent color, so the two stay distinct side by side.
            SlashedPrice(
                originalPrice = formattedCartOriginalPrice,
                newPrice = formattedCartDiscountPrice,
                orientation = Orientation.Horizontal,
                originalPriceStyle = EvolvTheme.typography.heading.xSmall.copy(
                    color = primaryContentColor(EvolvTheme),
                ),
                newPriceStyle = EvolvTheme.typography.heading.xSmall.copy(
                    color = EvolvTheme.colors.content.accent.default,
                ),
            )
        } else {
            Text(
                text = formattedCartOriginalPrice,
                color = primaryContentColor(EvolvTheme),
                style = EvolvTheme.typography.heading.xSmall,
            )
        }
    }
}

/**
 * Go to checkout button composable item
 * the button is enabled when the checkout enabled condition is true
 *
 * @param checkoutClicked checkout button click event
 * @param isEnabled  checkout button enabled state
 */
@Composable
private fun CheckoutButton(isEnabled: Boolean, checkoutClicked: () -> Unit) {
    // Composition locals can only be read during composition, so the haptic handle is captured
    // here and passed into the non-composable click handler.
    val feedback = LocalHapticFeedback.current
    Button(
        onClick = { onCheckoutClicked(feedback, checkoutClicked) },
        label = stringResource(id = R.string.lbl_go_to_checkout),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = EvolvTheme.spacing.cat),
        size = ButtonProperties.Size.Large,
        enabled = isEnabled,
    )
}

/**
 * Go to checkout button  click event handler
 * @param feedback haptic feedback
 * @param checkoutClicked checkout button click event handler callback
 */
private fun onCheckoutClicked(feedback: HapticFeedback, checkoutClicked: () -> Unit) {
    // Haptic feedback fires before the callback runs, so the user still feels the press if the
    // callback navigates away or throws.
    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
    checkoutClicked()
}
