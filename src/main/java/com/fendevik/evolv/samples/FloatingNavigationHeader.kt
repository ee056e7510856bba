/*
 * Previews FloatingNavigationHeaderSamples inside EvolvTheme. Because showBackground is false, no
 * background is drawn behind them.
 */
package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
@Preview(name = "Floating navigation header samples", showBackground = false)
fun FloatingNavigationHeaderPreview() = EvolvTheme { FloatingNavigationHeaderSamples() }
