/*
 * Composable that sets the host activity's requested orientation while it is in composition. It
 * restores the earlier value when it leaves composition or when the orientation argument changes.
 */
package net.fendevik.core.ui.sharedcomponent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import net.fendevik.core.common.extensions.findActivity

@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current
    DisposableEffect(orientation) {
        val activity = context.findActivity() ?: return@DisposableEffect onDispose {
            // No operation on dispose if activity is null
        }
        // Captured before overwriting so that dispose can put it back.
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = orientation
        onDispose {
            // Restore original orientation on disposal
            activity.requestedOrientation = originalOrientation
        }
    }
}
