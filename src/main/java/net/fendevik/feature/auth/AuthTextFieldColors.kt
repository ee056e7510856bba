package net.fendevik.feature.auth

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * The auth screens' outlined text field colours (AuthTextFieldColorsKt.java is its compiled form).
 * The container is the primary background in every state; the cursor and the focused border take
 * the accent colour.
 */
@Composable
internal fun fendevikTextFieldColors(): TextFieldColors =
    OutlinedTextFieldDefaults.colors(
        focusedContainerColor = EvolvTheme.colors.bg.primary.default,
        unfocusedContainerColor = EvolvTheme.colors.bg.primary.default,
        disabledContainerColor = EvolvTheme.colors.bg.primary.default,
        cursorColor = EvolvTheme.colors.content.accent.default,
        focusedBorderColor = EvolvTheme.colors.content.accent.default,
        unfocusedBorderColor = EvolvTheme.colors.border.default,
    )

/**
 * The one-time-code field uses the same colours as the other auth fields.
 */
@Composable
internal fun otpTextFieldColors(): TextFieldColors = fendevikTextFieldColors()
