/*
 * Runs at app startup through androidx.startup, after FeatureMainInitializer. It loads the SDK's
 * Koin module and then saves the tenant on a background coroutine.
 */
package net.fendevik.noon.sdk.presentation.initializer

import android.content.Context
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.feature.main.presentation.initializer.FeatureMainInitializer
import net.fendevik.noon.sdk.SaveTenantLambda
import net.fendevik.noon.sdk.noonModule
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

class NoonSdkInitializer : Initializer<Unit> {
    /**
     * The IO dispatcher keeps the tenant save off the main thread. SupervisorJob stops one failed
     * launch from cancelling other launches in this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun create(context: Context) {
        // This must run before the inject below is resolved, so that noonModule's definitions can
        // be found.
        loadKoinModules(noonModule)
        val localUserSource = inject<LocalUserSource>(LocalUserSource::class.java)
        val saveTenant = SaveTenantLambda(localUserSource = localUserSource)
        // create returns without waiting for the save to finish.
        scope.launch { saveTenant() }
    }

    /**
     * androidx.startup runs FeatureMainInitializer before this initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(FeatureMainInitializer::class.java)
}
