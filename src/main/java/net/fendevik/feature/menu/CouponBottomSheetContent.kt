/*
 * Renders the body of a coupon detail sheet as an object that can be passed wherever a composable
 * ColumnScope lambda is expected. Construction captures every displayed value and the
 * ClipboardManager. invoke then lays out a centered title, a spacer and a bordered card. The
 * card's rows show the discount, maximum savings, validity and, when positive, the remaining uses.
 * It ends in a footer row that pairs the code with a copy button, whose click goes through the
 * companion's copyToClipboard, so nothing is kept between compositions.
 */
package net.fendevik.feature.menu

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
 * All fields are read-only and fixed at construction, so showing different coupon data needs a new
 * instance. Recomposing the same instance redraws identical content.
 */
class CouponBottomSheetContent(
    private val discountValue: String,
    private val discountType: RestaurantCouponType?,
    private val maxSavings: String,
    private val validTill: String,
    private val remainingUses: Int,
    private val couponCode: String,
    private val clipboardManager: ClipboardManager
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Makes the passed scope the receiver for the body.
        with(columnScope) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(EvolvTheme.colors.surface.primary.default),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.coupon),
                    modifier = Modifier.fillMaxWidth(),
                    color = MenuThemeColors.primaryContentColor(EvolvTheme),
                    textAlign = TextAlign.Center,
                    style = EvolvTheme.typography.label.medium
                )
                Spacer(modifier = Modifier.height(10.dp))
                // Modifier order matters here: background fills the whole card shape, then the
                // bottom padding shrinks the area before border is applied. The outline therefore
                // stops the cow spacing above the bottom edge of the background.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            EvolvTheme.colors.surface.primary.default,
                            EvolvTheme.shapes.neptune
                        )
                        .padding(bottom = EvolvTheme.spacing.cow)
                        .border(
                            1.dp,
                            EvolvTheme.colors.border.default,
                            EvolvTheme.shapes.neptune
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A single space always separates the value from the suffix chosen for
                    // discountType, which may be null. For example, value "15" is shown as "15",
                    // then a space, then that suffix.
                    CouponContentRow(
                        label = stringResource(id = R.string.coupon_discount),
                        value = "$discountValue ${getCouponSuffix(discountType)}"
                    )
                    CouponContentRow(
                        label = stringResource(id = R.string.max_savings),
                        value = maxSavings
                    )
                    CouponContentRow(
                        label = stringResource(id = R.string.valid_till),
                        value = validTill
                    )
                    // A count of zero or less hides this row. For example, remainingUses = 3 shows
                    // it, with 3 passed as the format argument of coupon_times.
                    if (remainingUses > 0) {
                        CouponContentRow(
                            label = stringResource(id = R.string.coupon_valid),
                            value = stringResource(id = R.string.coupon_times, remainingUses)
                        )
                    }

                    // Footer strip on the secondary surface, rounded only at the bottom corners,
                    // with the code and the button pushed to opposite ends and centered
                    // vertically.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                EvolvTheme.colors.surface.secondary.default,
                                RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp)
                            )
                            .padding(
                                start = EvolvTheme.spacing.turtle,
                                top = EvolvTheme.spacing.frog,
                                end = EvolvTheme.spacing.turtle,
                                bottom = EvolvTheme.spacing.frog
                            ),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = couponCode,
                            color = EvolvTheme.colors.content.positive,
                            style = EvolvTheme.typography.paragraph.small.emphasized
                        )
                        Button(
                            modifier = Modifier,
                            onClick = { copyToClipboard(clipboardManager, couponCode) },
                            label = stringResource(id = R.string.copy),
                            style = ButtonProperties.Style.OnMaterial,
                            size = ButtonProperties.Size.Small,
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Wraps the plain text in an AnnotatedString because setText takes that type, and the
         * clipboard's previous content is replaced. Being in the companion, it can be called
         * without an instance.
         */
        fun copyToClipboard(clipboardManager: ClipboardManager, text: String) {
            clipboardManager.setText(AnnotatedString(text))
        }
    }
}
