/*
 * Supplies a small light-gray cancel icon as a composable lambda value, so it can be passed
 * wherever a composable slot is expected.
 */
package com.solsano.countrycodepicker.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.solsano.countrycodepicker.R

/**
 * The content description gives screen readers a label, and the fixed 14dp size keeps the icon
 * compact.
 */
val ClearSearchIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_cancel),
        contentDescription = "Clear Search",
        modifier = Modifier.size(14.dp),
        tint = Color.LightGray
    )
}
