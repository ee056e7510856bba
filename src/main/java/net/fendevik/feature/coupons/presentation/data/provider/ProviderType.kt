/*
 * Pairs each loyalty provider's backend id with its brand and icon colors and the string resources
 * for its title and its select and add prompts; screens read these straight off a constant, and
 * fromId turns a raw id into one.
 */
package net.fendevik.feature.coupons.presentation.data.provider

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.ALFURSAN_COLOR
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.ALFURSAN_ICON_COLOR
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.MOQAFAA_COLOR
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.MOQAFAA_ICON_COLOR
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.QITAF_COLOR
import net.fendevik.feature.coupons.presentation.ui.earnpoint.theme.QITAF_ICON_COLOR

/**
 * The loyalty providers the provider screen knows, by the backend's provider id. AlFursan takes a
 * membership number; the others take a phone number.
 */
enum class ProviderType(
    val id: Int,
    val color: Color,
    val iconColor: Color,
    @StringRes val label: Int,
    @StringRes val selectNumberLabel: Int,
    @StringRes val addNumberLabel: Int,
) {
    Qitaf(
        1, QITAF_COLOR, QITAF_ICON_COLOR, R.string.lbl_earn_qitaf_points,
        R.string.lbl_select_your_phone_number, R.string.lbl_add_new_phone_number,
    ),
    Mokafaa(
        2, MOQAFAA_COLOR, MOQAFAA_ICON_COLOR, R.string.lbl_earn_mokafaa_points,
        R.string.lbl_select_your_phone_number, R.string.lbl_add_new_phone_number,
    ),
    /**
     * Only this entry uses the membership-number labels; Qitaf and Mokafaa share one phone-number
     * pair.
     */
    AlFursan(
        3, ALFURSAN_COLOR, ALFURSAN_ICON_COLOR, R.string.lbl_earn_alfursan_points,
        R.string.lbl_select_your_membership_number, R.string.lbl_add_new_membership_number,
    );

    /**
     * fromId takes the first entry with a matching id in declaration order, so 3 gives AlFursan
     * and 7, matching none, falls back to Qitaf.
     */
    companion object {
        /** An unknown id is shown as a phone-number provider. */
        fun fromId(id: Int): ProviderType = entries.firstOrNull { it.id == id } ?: Qitaf
    }
}
