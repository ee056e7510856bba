/*
 * Renders one address row in a lazy list by passing the stored address string and a fixed car icon
 * to the shared AddressContainer.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.AddressContainer

internal class AddressItem(private val address: String) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) = with(itemScope) {
        AddressContainer(
            name = "",
            address = address,
            iconRes = R.drawable.ic_car_,
        )
    }
}
