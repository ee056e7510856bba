package net.fendevik.noon.sdk.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import net.fendevik.noon.sdk.SdkFragmentComposables

/**
 * The SDK as a fragment, hosted by the shell's FendevikViewManager: the app graph inside
 * FendevikTheme (SdkFragmentComposables.themedAppGraph), disposed with the fragment's view.
 */
class FendevikSdkFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            SdkFragmentComposables.themedAppGraph.invoke(currentComposer, 0)
        }
    }
}
