/*
 * Starts the dependency graph at process launch through App Startup, then triggers background
 * setup. Koin starts first with the main modules, Android context and a WorkManager factory, since
 * every later lookup resolves from that global context. The flag initializer then runs on the
 * calling thread, while the flag fetch and app version update run as separate IO coroutines.
 */
package net.fendevik.feature.main.presentation.initializer

import android.content.Context
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.flagvent.domain.initializer.FlagventInitializer
import net.fendevik.feature.main.SetAppVersionLambda
import net.fendevik.feature.main.fetchFeatureFlags
import net.fendevik.feature.main.mainModules
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent

@Suppress("unused")
internal class FeatureMainInitializer : Initializer<Unit> {
    /**
     * SupervisorJob keeps a failure in one launched job from cancelling the other.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun create(context: Context) = initialize(context)

    private fun initialize(context: Context) {
        // startKoin throws if a Koin context already exists, so this may run only once per
        // process.
        initKoin(context)
        // inject returns a Lazy; the instance is resolved at the first value access.
        val flagventInitializerLazy = KoinJavaComponent.inject<FlagventInitializer>(
            FlagventInitializer::class.java
        )
        val fendevikFeatureFlags = KoinJavaComponent.inject<FendevikFeatureFlags>(
            FendevikFeatureFlags::class.java
        )
        // Runs on the calling thread before the flags fetch is launched on IO.
        flagventInitializerLazy.value.init()
        scope.launch {
            fetchFeatureFlags(fendevikFeatureFlags)
        }
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(
            LocalUserSource::class.java
        )
        val setAppVersion = SetAppVersionLambda(localUserSource)
        scope.launch {
            setAppVersion()
        }
    }

    companion object {
        private fun initKoin(context: Context) = startKoin {
            configureKoin(context)
        }

        private val KoinApplication.configureKoin: KoinApplication.(context: Context) -> Unit
            get() = { context ->
                androidContext(context)
                modules(mainModules)
                workManagerFactory()
            }
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies() = arrayListOf<Class<out Initializer<*>?>>()
}
