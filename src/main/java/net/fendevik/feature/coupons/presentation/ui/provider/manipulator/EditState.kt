/*
 * Immutable screen state holding a button label resource ID and a label-visibility flag,
 * defaulting to the confirm string and visible.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.manipulator

import net.fendevik.feature.coupons.R

data class EditState(
    val mainButtonTextID: Int = R.string.lbl_confirm,
    val showEditeLabel: Boolean = true,
)
