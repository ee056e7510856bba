package net.fendevik.feature.auth

import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable

/**
 * The auth screens' outlined text field colours (AuthTextFieldColorsKt.java is its compiled form):
 * the same as the coupons' fields, whose function holds them.
 */
@Composable
internal fun fendevikTextFieldColors(): TextFieldColors =
    net.fendevik.feature.coupons.presentation.ui.fendevikTextFieldColors()

/**
 * The one-time-code field uses the same colours as the other auth fields.
 */
@Composable
internal fun otpTextFieldColors(): TextFieldColors = fendevikTextFieldColors()
