package net.fendevik.feature.prime

import androidx.compose.ui.Alignment

/**
 * Logo image and the alignment it is placed with.
 *
 * @property logoUrl URL of the logo image.
 * @property alignment Alignment applied to the logo.
 */
data class LogoPlacement(
    val logoUrl: String,
    val alignment: Alignment
)
