package com.fendevik.evolv.samples

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a sample in both schemes: Sun (light) and Moon (dark).
 */
@Preview(name = "Sun", showBackground = true)
@Preview(name = "Moon", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class PreviewEvolv
