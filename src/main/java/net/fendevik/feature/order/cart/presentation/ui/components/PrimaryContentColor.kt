@file:JvmName("PrimaryContentColorKt")

package net.fendevik.feature.order.cart.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fendevik.evolv.foundation.colorSystem.colorScheme.ColorScheme
import com.fendevik.evolv.foundation.theme.EvolvTheme

// The theme's default primary content colour, in each form the cart and order screens read it.

@Composable
fun primaryContentColor(theme: EvolvTheme): Color = theme.colors.content.primary.default

val EvolvTheme.primaryContentColor: Color
    @Composable
    get() = colors.content.primary.default

val ColorScheme.primaryContentColor: Color
    get() = content.primary.default

val ColorScheme.Content.Primary.primaryContentColor: Color
    get() = default
