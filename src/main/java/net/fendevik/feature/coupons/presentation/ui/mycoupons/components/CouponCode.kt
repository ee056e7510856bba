/*
 * Shows a coupon's code as a rounded chip that copies the code to the clipboard when tapped.
 * CouponCode picks the variant from the coupon status: an available coupon gets the dashed-border
 * chip enabled, and an expired one gets the borderless chip disabled. Both variants work the same
 * way. They pick colors from the enabled flag, and a click writes the code to the clipboard and
 * swaps the trailing icon to a check. A coroutine started in the composition's scope then restores
 * the copy icon after one second.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Icon
import com.fendevik.evolv.foundation.theme.EvolvTheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.data.CouponStatus
import net.fendevik.feature.coupons.presentation.ui.mycoupons.utils.dashedBorder

@Composable
fun CouponCode(
    couponStatus: CouponStatus,
    code: String,
) {
    // The status alone decides both the border style and whether the chip can be tapped; callers
    // pass no enabled flag of their own.
    when (couponStatus) {
        CouponStatus.AVAILABLE -> {
            CouponCodeWithDashBorder(
                enabled = true,
                code = code,
            )
        }
        CouponStatus.EXPIRED -> {
            CouponCodeWithoutBorder(
                enabled = false,
                code = code,
            )
        }
    }
}

@Composable
private fun CouponCodeWithDashBorder(
    enabled: Boolean,
    code: String,
) {
    // Background and content colors come in matched pairs, so the text, the icon tint and the
    // dashed border all switch between the positive and the disabled look together.
    val backgroundColor = when (enabled) {
        true -> EvolvTheme.colors.ref.positive._10
        false -> EvolvTheme.colors.surface.disabled
    }
    val contentColor = when (enabled) {
        true -> EvolvTheme.colors.content.positive
        false -> EvolvTheme.colors.ref.neutral._50
    }

    val coroutineScope = rememberCoroutineScope()
    // Holds a drawable resource id rather than a painter, which lets rememberSaveable keep it
    // across recreation.
    var icon by rememberSaveable { mutableIntStateOf(R.drawable.ic_copy) }
    val clipboardManager = LocalClipboardManager.current

    // The clip comes before the background so the fill is rounded. Everything chained after it,
    // including the click ripple, also stays inside the 4 dp corners.
    val modifier = Modifier
        .clip(RoundedCornerShape(4.dp))
        .background(backgroundColor)
        .dashedBorder(
            strokeWidth = 1.dp,
            color = contentColor,
            cornerRadius = 4.dp,
        )

    val interactionSource = remember { MutableInteractionSource() }
    // With enabled false the modifier ignores clicks and shows no ripple, so the clipboard is
    // never written and the icon never changes.
    val clickableModifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = enabled,
        onClick = {
            clipboardManager.setText(AnnotatedString(code))
            // Show the check icon briefly, then restore the copy icon
            icon = R.drawable.ic_check
            coroutineScope.launch {
                // Each click launches its own timer and does not cancel earlier ones. With clicks
                // at 0 ms and 600 ms, the first timer restores the copy icon at 1000 ms, only 400
                // ms after the second click.
                delay(1000L)
                icon = R.drawable.ic_copy
            }
        }
    )

    // Padding is applied after clickable, so the padded area is part of the touch target and
    // ripple bounds.
    Row(
        modifier = clickableModifier.padding(
            vertical = EvolvTheme.spacing.bee,
            horizontal = EvolvTheme.spacing.frog,
        ),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = code,
            color = contentColor,
            style = EvolvTheme.typography.label.xSmall,
        )
        // The icon is 16 dp and takes the same tint as the text, so a disabled chip shows a grey
        // copy icon.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = contentColor,
        )
    }
}

@Composable
private fun CouponCodeWithoutBorder(
    enabled: Boolean,
    code: String,
) {
    val backgroundColor = when (enabled) {
        true -> EvolvTheme.colors.ref.positive._10
        false -> EvolvTheme.colors.surface.disabled
    }
    val contentColor = when (enabled) {
        true -> EvolvTheme.colors.content.positive
        false -> EvolvTheme.colors.ref.neutral._50
    }

    val coroutineScope = rememberCoroutineScope()
    var icon by rememberSaveable { mutableIntStateOf(R.drawable.ic_copy) }
    val clipboardManager = LocalClipboardManager.current

    // Same chain as the dashed variant but without a border, leaving only the rounded fill.
    val modifier = Modifier
        .clip(RoundedCornerShape(4.dp))
        .background(backgroundColor)

    val interactionSource = remember { MutableInteractionSource() }
    // Called only for expired coupons with enabled false, so this click handler does not run from
    // CouponCode.
    val clickableModifier = modifier.clickable(
        interactionSource = interactionSource,
        indication = ripple(),
        enabled = enabled,
        onClick = {
            clipboardManager.setText(AnnotatedString(code))
            // Show the check icon briefly, then restore the copy icon
            icon = R.drawable.ic_check
            coroutineScope.launch {
                delay(1000L)
                icon = R.drawable.ic_copy
            }
        }
    )

    Row(
        modifier = clickableModifier.padding(
            vertical = EvolvTheme.spacing.bee,
            horizontal = EvolvTheme.spacing.frog,
        ),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = code,
            color = contentColor,
            style = EvolvTheme.typography.label.xSmall,
        )
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = contentColor,
        )
    }
}
