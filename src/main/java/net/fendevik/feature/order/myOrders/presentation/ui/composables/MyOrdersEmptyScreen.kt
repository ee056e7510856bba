/*
 * Shows the empty state of the my-orders list: a decorative orders icon above one title line, in a
 * column that fills the screen and centers its children. It takes no parameters and holds no
 * state, so it only renders.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.navigation.R
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor

@Composable
internal fun MyOrdersEmptyScreen() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column centers its whole content block, and this spacer is part of that block, so it
        // pushes the icon and title down by half its height, 100dp below where they would
        // otherwise sit.
        Spacer(modifier = Modifier.height(200.dp))

        Image(
            painter = painterResource(R.drawable.ic_orders),
            contentDescription = null,
            modifier = Modifier.size(63.dp)
        )
        Spacer(modifier = Modifier.height(7.dp))

        Text(
            text = stringResource(net.fendevik.feature.order.R.string.my_orders_empty_title_label),
            style = EvolvTheme.typography.label.medium,
            color = EvolvTheme.primaryContentColor()
        )
    }
}
