package net.fendevik.noon.sdk.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import net.fendevik.core.ui.activities.FendevikActivity
import net.fendevik.noon.sdk.SdkActivityComposables

/**
 * Stand-alone start of the SDK: FendevikActivity sets up splash and edge-to-edge, and the content
 * is the app graph inside FendevikTheme (SdkActivityComposables.lambda2).
 */
class FendevikSdkActivity : FendevikActivity() {

    @Composable
    override fun Content() {
        SdkActivityComposables.lambda2.invoke(currentComposer, 0)
    }
}
