/*
 * Renders the my-orders prompt for a user who is not signed in. An orders icon, a title, an
 * explanatory message and a login button are stacked and centered in a column that fills the
 * screen over the primary background. The gaps between them use the theme spacing tokens rabbit,
 * frog and deer. The screen holds no state, and a tap on the button only invokes the caller's
 * onLoginClicked.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.navigation.R
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor

@Composable
internal fun MyOrdersUnAuthorizedScreen(
    onLoginClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(EvolvTheme.colors.bg.primary.default),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drawable comes through the imported core navigation R, which is why the strings
        // below use the fully qualified feature order R.
        Image(
            painter = painterResource(R.drawable.ic_orders),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(63.dp)
        )

        Spacer(modifier = Modifier.height(EvolvTheme.spacing.rabbit))

        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            text = stringResource(net.fendevik.feature.order.R.string.my_orders_unauthorize_title_label),
            style = EvolvTheme.typography.label.medium,
            color = EvolvTheme.primaryContentColor()
        )

        Spacer(modifier = Modifier.height(EvolvTheme.spacing.frog))

        // Padding comes before fillMaxWidth, so the text spans the column width minus rabbit on
        // each side. On a 360dp screen that is 360dp less twice rabbit, and TextAlign.Center
        // centers each wrapped line within that width.
        Text(
            modifier = Modifier
                .padding(horizontal = EvolvTheme.spacing.rabbit)
                .fillMaxWidth(),
            text = stringResource(net.fendevik.feature.order.R.string.my_orders_unauthorize_message_label),
            style = EvolvTheme.typography.label.small,
            color = EvolvTheme.colors.content.secondary.default,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(EvolvTheme.spacing.deer))

        // The button uses the same padding and width chain as the message, so its edges line up
        // with the text above.
        Button(
            modifier = Modifier
                .padding(horizontal = EvolvTheme.spacing.rabbit)
                .fillMaxWidth(),
            label = stringResource(net.fendevik.feature.order.R.string.my_orders_unauthorize_button),
            onClick = onLoginClicked
        )
    }
}
