/*
 * Slot content that draws the Prime restaurant logo from a placement's logo URL and alignment.
 */
package net.fendevik.feature.prime

import androidx.compose.runtime.Composable

val PrimeScreenSlot: @Composable (placement: LogoPlacement) -> Unit = {
    PrimeRestaurantLogo(
        logo = it.logoUrl, alignment = it.alignment
    )
}
