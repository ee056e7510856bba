package net.fendevik.feature

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import backend.BackendServer
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.DataStoreConfigSource
import net.fendevik.core.cache.PreferencesUserLocalSource
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.jahezevent.FendevikEvent
import net.fendevik.core.network.common.di.BACKEND_URL_PROPERTY
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.utils.common.di.utilsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RuntimeEnvironment

/**
 * For the tests of what a guest browses (home, search): the backend stand-in, and the app's common,
 * network and utils Koin modules pointed at it through backend.url, with a user store and a config
 * store in fresh files named from [prefix]. No one is signed in.
 */
class GuestBackend(prefix: String) {
    val server: BackendServer = BackendServer.start()

    init {
        System.setProperty(BACKEND_URL_PROPERTY, server.url)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(commonModule + networkModule + utilsModule + module {
                single<LocalUserSource> {
                    val file = File.createTempFile(prefix, ".preferences_pb").apply { delete() }
                    PreferencesUserLocalSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
                single<LocalConfigSource> {
                    val file = File.createTempFile("$prefix-config", ".preferences_pb").apply { delete() }
                    DataStoreConfigSource(PreferenceDataStoreFactory.create { file }, get(), get(named(DispatcherQualifier.IO)))
                }
            })
        }
    }

    /** Stores the user's address next to the Olaya branch of the catalogue's burger place. */
    fun saveHomeNextToOlaya() {
        runBlocking { getKoin().get<LocalUserSource>().saveUserHomeLocation(UserLocation(24.6958, 46.6848, null, null, null)) }
    }

    fun stop() {
        runQueuedMainWork()
        stopAmplitudeClients()
        stopKoin()
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }
}

/** Analytics that log nothing. */
val noAnalytics: FendevikAnalytics = object : FendevikAnalytics {
    override fun logEvent(event: Event) {}
    override fun logEventByFendevik(fendevikEvent: FendevikEvent) {}
    override fun logSignupWithFirebase(eventData: Map<String, Any?>) {}
    override fun setUserId(id: String) {}
    override fun setUserProperty(key: String, value: Any) {}
    override fun syncCachedFendevikEvents() {}
}

/** An interface whose every call answers null: feature flags unset (off), a part kept but not called. */
inline fun <reified T> answeringNull(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
