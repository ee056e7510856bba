/*
 * Renders the address part of checkout inside a lazy list item. It shows a heading that is hidden
 * when hideAddress is true, then the delivery address or a loading animation, and then, for a
 * restaurant whose isLeap is true, a fixed pickup location. Each State is read through value
 * during composition, so changes to the restaurant, the cart summary or the address recompose the
 * section. Clicking the pickup container opens the address picker with the stored context.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.ui.loading.LoadingAnimation
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.checkout.presentation.model.UiAddressState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.ui.AddressContainer
import net.fendevik.feature.order.core.util.openAddressPicker

internal class CheckoutAddressSection(
    private val columnScope: ColumnScope,
    private val hideAddress: Boolean,
    private val context: Context,
    private val restaurantState: State<UiCartRestaurant?>,
    private val cartSummaryState: State<CartSummaryState>,
    private val addressState: State<UiAddressState?>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Bringing columnScope into scope lets AnimatedVisibility resolve to its ColumnScope
        // overload, even though the receiver of invoke is a LazyItemScope.
        with(columnScope) {
            AnimatedVisibility(visible = !hideAddress) {
                Text(
                    modifier = Modifier.padding(bottom = 15.dp),
                    text = if (restaurantState.value?.isLeap == true) {
                        stringResource(R.string.lbl_pickup_from)
                    } else stringResource(R.string.lbl_deliver_to),
                    color = black,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                )
            }
            when {
                // While the address loads, only the animation shows. Once loading ends, a null
                // address shows nothing here.
                cartSummaryState.value.isAddressLoading -> LoadingAnimation()
                else -> addressState.value?.let { uiAddress ->
                    AddressContainer(
                        name = uiAddress.title,
                        address = uiAddress.fullAddressDetails,
                        iconRes = R.drawable.ic_car
                    )
                }
            }
            // This container is added below the address above, not in its place, and it is the
            // only container here with a click handler.
            if (restaurantState.value?.isLeap == true)
                AddressContainer(
                    name = stringResource(R.string.lbl_fendevik_zone),
                    address = stringResource(R.string.lbl_leap_hall),
                    iconRes = R.drawable.ic_take_away,
                    onClick = { onAddressClick(context) }
                )
        }
    }


    companion object {
        fun onAddressClick(context: Context) {
            openAddressPicker(context)
        }
    }
}
