/*
 * Renders the body of a coupon bottom sheet from values fixed at construction.
 * CouponBottomSheetContent stacks a centred heading, a spacer and a bordered card. The card lists
 * labelled detail rows built by couponContentRow, then a strip showing the code beside a copy
 * button. The only interaction is that button, which writes the code to the ClipboardManager
 * handed in by the caller. Nothing is kept in Compose state, so showing different values needs a
 * new instance.
 */
package net.fendevik.feature.grocery

import net.fendevik.feature.menu.RestaurantCouponType

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * All fields are read during composition, and remainingUses also decides whether the uses row
 * appears.
 */
internal class CouponBottomSheet(
    private val storeName: String,
    private val discount: RestaurantCouponType,
    private val maxSavings: String,
    private val validTill: String,
    private val remainingUses: Int,
    private val couponCode: String,
    private val clipboardManager: ClipboardManager
) {
    //build coupon bottom sheet content
    @Composable
    fun ColumnScope.CouponBottomSheetContent() {
        // Because the function extends ColumnScope, it can only be invoked inside a column-scoped
        // content block. This column fills the width on the primary surface colour.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(EvolvTheme.colors.surface.primary.default),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading spans the full width, so TextAlign.Center centres it over the sheet.
            Text(
                text = stringResource(id = R.string.coupon),
                modifier = Modifier.fillMaxWidth(),
                color = EvolvTheme.getPrimaryColor(),
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.label.medium,
            )
            // Ten dp gap between heading and card. Modifier order on the card below matters: the
            // bottom padding is applied before the border, so the border is drawn inset by
            // spacing.cow while the rounded background covers the full height.
            Spacer(modifier = Modifier.height(10.dp))

            // bordered card holding the coupon details and the copyable code
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = EvolvTheme.colors.surface.primary.default, shape = EvolvTheme.shapes.neptune)
                    .padding(bottom = EvolvTheme.spacing.cow)
                    .border(
                        width = 1.dp,
                        color = EvolvTheme.colors.border.default,
                        shape = EvolvTheme.shapes.neptune
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The discount subtitle joins the store name and getCouponSuffix(discount) with
                // exactly one space between them.
                couponContentRow(
                    title = stringResource(R.string.coupon_discount),
                    subtitle = storeName + " " + getCouponSuffix(
                        discount
                    )
                )
                couponContentRow(
                    title = stringResource(R.string.max_savings),
                    subtitle = maxSavings
                )
                couponContentRow(
                    title = stringResource(R.string.valid_till),
                    subtitle = validTill
                )
                // Zero or negative uses hide this row. For remainingUses = 3, the subtitle is
                // R.string.coupon_times formatted with 3.
                if (remainingUses > 0) {
                    couponContentRow(
                        title = stringResource(R.string.coupon_valid),
                        subtitle = stringResource(R.string.coupon_times, remainingUses)
                    )
                }
                // Only the bottom corners are rounded (16dp), so the code strip closes off the
                // card's bottom edge. SpaceBetween pushes the code to the start and the button to
                // the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            EvolvTheme.colors.surface.secondary.default,
                            shape = RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 16.dp
                            )
                        )
                        .padding(
                            start = EvolvTheme.spacing.turtle,
                            top = EvolvTheme.spacing.frog,
                            end = EvolvTheme.spacing.turtle,
                            bottom = EvolvTheme.spacing.frog,
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = couponCode,
                        color = EvolvTheme.colors.content.positive,
                        style = EvolvTheme.typography.paragraph.small.emphasized
                    )
                    // Each tap overwrites the clipboard with the code and changes nothing else on
                    // screen.
                    Button(
                        onClick = {
                            copyToClipboard(clipboardManager, couponCode)
                        },
                        label = stringResource(R.string.copy),
                        modifier = Modifier,
                        style = ButtonProperties.Style.OnMaterial,
                        size = ButtonProperties.Size.Small
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Wraps the plain string in an AnnotatedString because ClipboardManager.setText takes that
         * type.
         */
        fun copyToClipboard(clipboardManager: ClipboardManager, text: String) {
            clipboardManager.setText(AnnotatedString(text))
        }
    }
}
