package net.fendevik.feature.order.core.ui.extensions

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

/**
 * Makes the element clickable with the default indication; the order rows call it as .onClick { }.
 */
fun Modifier.onClick(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
