/*
 * Renders a support-contact row with an icon, title and description on the left and a text button
 * on the right that calls the caller's callback. ContactSupportComponent lays out the row and owns
 * the button, while ContactInfo draws the left block. Neither holds state, so everything shown
 * comes from the parameters.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.cart.presentation.ui.addHeightSpacer
import net.fendevik.feature.order.cart.presentation.ui.components.primaryContentColor

/**
 * icon is loaded with ImageVector.vectorResource, so it must name a vector drawable resource.
 */
@Composable
fun ContactSupportComponent(
    modifier: Modifier = Modifier,
    icon: Int,
    title: String,
    text: String,
    actionText: String,
    actionClicked: () -> Unit
) {
    // The caller's modifier is applied first, so the 16 dp horizontal padding sits inside whatever
    // size or padding the caller set. SpaceBetween pushes the info to the start and the button to
    // the end.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ContactInfo(icon = icon, title = title, text = text)
        TextButton(onClick = { actionClicked() }) {
            Text(
                text = actionText,
                color = EvolvTheme.colors.content.accent.default,
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal
            )
        }
    }


}


@Composable
fun ContactInfo(icon: Int, title: String, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {

        // A null contentDescription marks the icon as decorative for accessibility services, so
        // the title and text must carry the meaning.
        Icon(
            imageVector = ImageVector.vectorResource(id = icon),
            contentDescription = null,
            tint = EvolvTheme.colors.content.tertiary.default,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The title uses the default text style with medium weight. The description below uses
            // the xSmall paragraph style and the secondary colour, which ranks it under the title.
            Text(text = title, color = primaryContentColor(EvolvTheme),fontWeight = FontWeight.Medium)
            addHeightSpacer(4, Modifier)
            Text(text = text, style = EvolvTheme.typography.paragraph.xSmall.regular, color = EvolvTheme.colors.content.secondary.default)
        }
    }
}
