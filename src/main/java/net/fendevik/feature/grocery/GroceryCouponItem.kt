/*
 * Adds one clickable coupon row per restaurant entry to a lazy list. Each row shows the entry's
 * name as the title, its code formatted through a string resource and a gift icon, and hands the
 * entry to the caller's callback when tapped.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.components.coupon.Coupon
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * The key joins position and code, as in "0.SAVE" and "1.SAVE", so repeated codes still get
 * distinct keys, but a row's key changes when it moves.
 */
fun LazyListScope.GroceryCouponItem(
    items: List<GroceryRestaurant>,
    onOptionClick: (GroceryRestaurant) -> Unit,
) = itemsIndexed(items, key = { index, coupon -> "$index.${coupon.code}" }) { _, option ->
    Coupon(
        modifier = Modifier
            .padding(EvolvTheme.spacing.frog)
            .clickable { onOptionClick(option) },
        title = option.name,
        paragraph = stringResource(
            id = R.string.code,
            option.code
        ),
        backgroundColor = EvolvTheme.colors.ref.negative._10,
        contentColor = EvolvTheme.colors.ref.negative._60,
        icon = painterResource(R.drawable.ic_coupon_gift),
        iconColor = EvolvTheme.colors.ref.negative._60,
    )
}
