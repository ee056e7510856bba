package net.fendevik.noon.sdk.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import net.fendevik.core.ui.activities.FendevikActivity
import net.fendevik.noon.sdk.SdkActivityComposables

/**
 * Stand-alone start of the SDK: FendevikActivity sets up splash and edge-to-edge, and the content
 * is the app graph inside FendevikTheme (SdkActivityComposables.themedAppGraph).
 */
class FendevikSdkActivity : FendevikActivity() {

    @Composable
    override fun Content() {
        SdkActivityComposables.themedAppGraph.invoke(currentComposer, 0)
    }
}
