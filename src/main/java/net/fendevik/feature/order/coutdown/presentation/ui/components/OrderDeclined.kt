/*
 * Builds the content of the declined-order screen: an illustration, the title, a message, the
 * rejection reason as a bullet, and action buttons. It emits these directly with no container, so
 * the caller's layout stacks and aligns them. One feature-flag result picks the style: a warning
 * image, green message and start-aligned reason for the new style, or another image, red message
 * and centred reason for the older style.
 */
package net.fendevik.feature.order.coutdown.presentation.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.addHeightSpacer
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.green
import net.fendevik.feature.order.core.ui.BasePrimaryButton
import net.fendevik.feature.order.core.ui.SecondaryButton
import org.koin.compose.koinInject

@Composable
internal fun OrderDeclined(
    rejectionReason: String,
    title: String,
    message: String,
    onReorder: (() -> Unit)? = null,
    onHomePage: (() -> Unit)? = null,
    onClick: () -> Unit
) {
    val fendevikFeatureFlags: FendevikFeatureFlags = koinInject()
    // Each flag is compared with == true, so a null flag counts as off; either flag alone turns on
    // the new style.
    val isNewOrderDeclined =
        fendevikFeatureFlags.isReorderRejectedOrdersEnabled == true ||
                fendevikFeatureFlags.isReorderFromHistoryEnabled == true
    if (isNewOrderDeclined) {
        Image(
            painterResource(R.drawable.ic_order_warning),
            contentDescription = null,
            modifier = Modifier
                .height(195.dp)
                .padding(
                    start = 45.dp,
                    end = 45.dp
                )
        )
        // Only the new style adds this gap below its image; the older image is followed directly
        // by the title.
        Spacer(Modifier.height(15.dp))
    } else {
        Image(
            painterResource(R.drawable.ic_bubbles_with_exclamationmark),
            contentDescription = null
        )
    }


    Text(
        text = title,
        color = black,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
    )

    Text(
        text = message,
        modifier = Modifier.padding(start = 20.dp, end = 20.dp),
        color = if (isNewOrderDeclined) green else getRed(),
        fontWeight = FontWeight.W400,
        textAlign = TextAlign.Center,
        lineHeight = 18.sp
    )

    // restLine indents every wrapped line after the first by 12.sp, so a long reason wraps under
    // the text while the bullet stays at the start of line one.
    val paragraphStyle = ParagraphStyle(
        textIndent = TextIndent(
            restLine = 12.sp
        )
    )

    val annotatedString = buildAnnotatedString {
        withStyle(style = paragraphStyle) {
            append("•")
            append("\t")
            append(rejectionReason)
        }
    }

    Text(
        text = annotatedString,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                all = 20.dp
            ),
        fontWeight = FontWeight.W500,
        textAlign = if (isNewOrderDeclined) TextAlign.Start else TextAlign.Center,
        lineHeight = 21.sp
    )

    addHeightSpacer(30, Modifier)

    // Both conditions must hold: if the flags are on but onReorder is null, the screen falls back
    // to the single return-to-menu button.
    if (isNewOrderDeclined && onReorder != null) {
        BasePrimaryButton(
            label = stringResource(R.string.lbl_order_again),
            onClick = onReorder
        )

        addHeightSpacer(12, Modifier)

        // onHomePage is optional; when it is null this button is still shown, but tapping it does
        // nothing.
        SecondaryButton(
            title = stringResource(R.string.lbl_home_page),
            onClick = {
                onHomePage?.invoke()
            }
        )
    } else {
        // onClick is only reached in this branch, so with the new style and a non-null onReorder
        // it is never called.
        BasePrimaryButton(
            label = stringResource(R.string.lbl_return_to_menu),
            onClick = onClick
        )
    }
}
