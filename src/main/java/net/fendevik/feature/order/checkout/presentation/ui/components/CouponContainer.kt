/*
 * Draws the checkout discount-code field and turns user edits into apply or remove callbacks.
 * CouponContainer keeps the typed text and an edited-since-last-apply flag in saveable state. From
 * these and the caller's validity lambda it derives the trailing action, icon, label and messages
 * to show. The validity pair is read as (is valid, message): null means no result yet, false shows
 * the message as a field error, true shows it as a confirmation under the field.
 * CouponContainerContent maps checkout-level arguments onto it.
 */
package net.fendevik.feature.order.checkout.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.core.location.presentation.ui.saveNewAddress.CustomTextField
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.ui.components.item.WidthSpacer
import net.fendevik.feature.order.cart.presentation.ui.components.item.invoke
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.blue
import net.fendevik.feature.order.core.theme.orange
import net.fendevik.feature.order.core.theme.purple
import net.fendevik.feature.order.core.theme.red

/**
 * When changed is false the field is disabled, its text is emptied on every composition and a
 * loyalty warning is shown; isLoyalty true empties the text as well.
 */
@Composable
fun CouponContainer(
    onApplyClicked: (String?) -> Unit,
    onCancelClicked: (Boolean?) -> Unit,
    isCodeValid: () -> Pair<Boolean, String>?,
    changed: Boolean,
    isLoyalty: Boolean = false,
    couponName: String,
    localFocusManger: FocusManager,
) {
    val context = LocalContext.current

    // Starts from couponName but survives recomposition and configuration change, so a later
    // couponName value is not picked up.
    val couponText = rememberSaveable {
        mutableStateOf(couponName)
    }
    // True only while the text differs from what was last applied or removed; each apply, done or
    // remove path resets it to false.
    val isChanged = rememberSaveable {
        mutableStateOf(false)
    }

    // Because derivedStateOf recomputes only when the state it reads changes, isCodeValid must
    // read Compose state for this to follow a new validation result. Despite the name, true means
    // a result exists for unedited text, which switches the trailing action to removal.
    val isApplyEnabled = remember {
        derivedStateOf {
            isCodeValid() != null && couponText.value.isNotEmpty() && isChanged.value.not()
        }
    }
    // Keyed on the current flag, so the block is rebuilt whenever the close icon should appear or
    // vanish.
    val shouldShowStartIcon = remember(isApplyEnabled.value) {
        derivedStateOf {
            if (isApplyEnabled.value) R.drawable.ic_tr_close_gray else null
        }
    }

    // && binds tighter than ||, so this is (text present and no result yet) or text edited. Typing
    // "SAVE10" sets isChanged, making this true and offering Apply.
    val shouldShowError = remember {
        derivedStateOf {
            couponText.value.isNotEmpty() && isCodeValid() == null || isChanged.value
        }
    }
    // The Apply label is shown exactly when the trailing action is the apply branch.
    val applyLabel = remember(shouldShowError.value) {
        derivedStateOf {
            if (shouldShowError.value) context.getString(R.string.apply) else null
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {

            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
                content = {

                    Icon(
                        modifier = Modifier.size(15.dp),
                        painter = painterResource(id = R.drawable.ic_offer),
                        tint = red,
                        contentDescription = null
                    )

                    WidthSpacer(5, Modifier)

                    Text(
                        text = stringResource(R.string.lbl_discount_code),
                        fontSize = 12.sp,
                        color = black
                    )
                }
            )

            CustomTextField(
                placeholder = stringResource(R.string.lbl_discount_code),
                text = couponText.value,
                leadingIconTint = blue,
                errorText = if (isCodeValid()?.first == false) isCodeValid()?.second!! else null,
                contentPadding = PaddingValues(top = 10.dp),
                enabled = changed,
                leadingIcon = shouldShowStartIcon.value,
                hasTrailingIcon = isApplyEnabled.value,
                // An applied coupon can be removed; otherwise the typed code can be applied
                trailingAction = if (isApplyEnabled.value) {
                    {
                        // Removal empties the field and passes the current validity flag, which
                        // may be null, to the caller.
                        couponText.value = ""
                        isChanged.value = false
                        onCancelClicked(isCodeValid()?.first)
                    }
                } else if (shouldShowError.value) {
                    {
                        // Focus is cleared first so the keyboard closes before the caller
                        // validates the trimmed code.
                        localFocusManger.clearFocus()
                        isChanged.value = false
                        onApplyClicked(couponText.value.trim())
                    }
                } else {
                    // With empty, unedited text and no result there is no trailing action.
                    null
                },
                onValueChange = {
                    isChanged.value = couponText.value != it
                    couponText.value = it
                },
                trailingText = applyLabel.value,
                onDone = {
                    isChanged.value = false
                    onApplyClicked(couponText.value.trim())
                    localFocusManger.clearFocus()
                },
                textStyle = TextStyle(
                    color = red,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 15.sp
                ),
            )

            if (isCodeValid()?.first == true) {
                // A valid code's message appears as a confirmation; the errorText argument above
                // covers the invalid case.
                FieldInfoMessage(
                    iconRes = R.drawable.ic_tr_checked,
                    message = isCodeValid()?.second!!,
                    tint = purple
                )
            }

            if (changed.not()) {
                // Writing state here during composition keeps the field empty for as long as the
                // discount is inactive.
                couponText.value = ""
                FieldInfoMessage(
                    iconRes = R.drawable.ic_grey_warining,
                    message = stringResource(id = R.string.msg_using_loyalty_warning),
                    tint = orange
                )
            }
            if (isLoyalty) couponText.value = ""
        }
    )
}

/**
 * The coupon row of checkout, drawn by [CouponContainer]: an applied code is sent to
 * [onTextChanged], removing it reports the current validity to [onRemove]. The field is usable
 * only while the discount is active (no valid loyalty offer); otherwise its text is cleared.
 * [isExpanded] is the row's open state kept by the caller.
 */
@Composable
fun CouponContainerContent(
    onTextChanged: (String) -> Unit,
    onRemove: (Boolean?) -> Unit,
    couponInfo: () -> Pair<Boolean, String>?,
    isDiscountActive: Boolean,
    @Suppress("UNUSED_PARAMETER") isExpanded: Boolean,
    couponValue: String,
    focusManager: FocusManager,
) {
    // Null codes never reach onTextChanged; isLoyalty is always the opposite of changed, so both
    // clearing paths in CouponContainer fire together.
    CouponContainer(
        onApplyClicked = { code -> code?.let(onTextChanged) },
        onCancelClicked = onRemove,
        isCodeValid = couponInfo,
        changed = isDiscountActive,
        isLoyalty = !isDiscountActive,
        couponName = couponValue,
        localFocusManger = focusManager,
    )
}
