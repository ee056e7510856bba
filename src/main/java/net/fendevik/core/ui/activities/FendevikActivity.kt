/*
 * Base activity that sets up the window once, then shows the Compose UI that each subclass
 * supplies through Content.
 */
package net.fendevik.core.ui.activities

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

abstract class FendevikActivity : AppCompatActivity() {

    /**
     * Final, so subclasses cannot change the order: the splash screen is installed before
     * super.onCreate, then edge-to-edge drawing with transparent light bars is enabled, then
     * content is set.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        setContent {
            Content()
        }
    }

    @Composable
    abstract fun Content()
}
