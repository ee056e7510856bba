/*
 * Shows the theme wrapper alone on a canvas 1200dp wide, with no preview background.
 */
package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Preview(showBackground = false, widthDp = 1200)
@Composable
fun TabBarPreview() {
    EvolvTheme {
    }
}
