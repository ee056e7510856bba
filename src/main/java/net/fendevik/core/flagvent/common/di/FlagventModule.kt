/*
 * Builds the Koin dependency graph for feature flags and event analytics and exports it as one
 * list of modules. A single Preferences DataStore holds the local flag cache and the last event
 * time. Amplitude, its experiment client and Firebase Analytics are built from the bound
 * FlagventConfig and the Android application. Repositories wrap these sources, and
 * DefaultFendevikAnalytics brings them all together. Koin creates each single lazily on its first
 * get, so the order of definitions within a module doesn't matter.
 */
package net.fendevik.core.flagvent.common.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile

import com.amplitude.android.Amplitude
import com.amplitude.android.AutocaptureOption
import com.amplitude.android.Configuration
import com.amplitude.android.autocaptureOptions
import com.amplitude.experiment.Experiment
import com.amplitude.experiment.ExperimentClient
import com.amplitude.experiment.ExperimentConfig
import com.google.firebase.analytics.FirebaseAnalytics
import com.pluto.plugins.datastore.pref.PlutoDatastoreWatcher

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

import net.fendevik.core.cache.common.di.cacheModule
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.flagvent.AmplitudeLoggingInitializer
import net.fendevik.core.flagvent.DataStoreFlagRepository
import net.fendevik.core.flagvent.DefaultFendevikAnalytics
import net.fendevik.core.flagvent.EventDataSource
import net.fendevik.core.flagvent.EventsApiClient
import net.fendevik.core.flagvent.ExperimentFeatureFlagRepository
import net.fendevik.core.flagvent.FeatureFlagRepository
import net.fendevik.core.flagvent.FeatureFlagRepositoryImpl
import net.fendevik.core.flagvent.FeatureFlagsImpl
import net.fendevik.core.flagvent.FeatureFlagsViewModel
import net.fendevik.core.flagvent.FlagventCallback
import net.fendevik.core.flagvent.FlagventConfig
import net.fendevik.core.flagvent.FlagventHandler
import net.fendevik.core.flagvent.flagventModule as flagventConfigModule
import net.fendevik.core.flagvent.FlagventObserver
import net.fendevik.core.flagvent.FlagventQualifiers
import net.fendevik.core.flagvent.FlagventRepository
import net.fendevik.core.flagvent.FendevikEventLocalSource
import net.fendevik.core.flagvent.LastEventTimeStore
import net.fendevik.core.flagvent.LocalFeatureFlagSource
import net.fendevik.core.flagvent.config.ProdFlagventConfig
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.flagvent.domain.initializer.FlagventInitializer
import net.fendevik.core.flagvent.fendevikEventsModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.network.config.NetworkConfig

import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Registers the DataStore, the platform SDK clients and the local and remote flag and event
 * sources that the repository module needs.
 */
private val dataStore = module {

    // Both LocalFeatureFlagSource and FlagventObserver fetch this one instance by its qualifier,
    // so flag data and event timestamps live in the same file.
    single<DataStore<Preferences>>(named(FlagventQualifiers.FEATURE_FLAGS)) {

        val ioDispatcher: CoroutineDispatcher = get(named(DispatcherQualifier.IO))

        // SupervisorJob keeps one failed child from cancelling the whole scope, which the
        // DataStore uses for all of its work. Nothing here cancels the scope, so it lasts as long
        // as the singleton.
        val scope = CoroutineScope(ioDispatcher + SupervisorJob())

        val app: Context = get()

        // DataStore allows only one active instance per file in a process, and the single keeps it
        // to one. If the file can't be read, the corruption handler replaces it with empty
        // preferences instead of throwing.
        val datastore: DataStore<Preferences> = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = { emptyPreferences() }
            ),
            scope = scope,
            produceFile = {
                app.preferencesDataStoreFile(
                    "fendevik_feature_flags"
                )
            }
        )

        // Registers the store with the Pluto debug tool under the same name as its file.
        PlutoDatastoreWatcher.watch(
            "fendevik_feature_flags",
            datastore
        )

        return@single datastore
    }

    single<Amplitude> {
        // This cast throws ClassCastException during resolution unless the bound FlagventConfig
        // is a ProdFlagventConfig.
        val flagventConfig = get<FlagventConfig>() as ProdFlagventConfig
        val application = androidApplication()
        val apiKey = flagventConfig.amplitudeKey
        // Has the SDK record sessions, app lifecycle events, screen views and deep links without
        // explicit calls.
        val autocapture: Set<AutocaptureOption> = autocaptureOptions {
            +sessions
            +appLifecycles
            +screenViews
            +deepLinks
        }
        Amplitude(
            Configuration(
                apiKey = apiKey,
                context = application,
                autocapture = autocapture,
            )
        )
    }

    single<ExperimentClient> {
        val flagventConfig = get<FlagventConfig>() as ProdFlagventConfig

        // Builds the experiment client from the application and the separate feature-flag key in
        // the config. Debug logging is turned off.
        Experiment.initializeWithAmplitudeAnalytics(
            androidApplication(),
            flagventConfig.amplitudeFeatureFlagKey,
            ExperimentConfig.Builder()
                .debug(false)
                .build()
        )
    }

    single<FirebaseAnalytics> {
        // Returns the process-wide Firebase Analytics instance for the application context.
        FirebaseAnalytics.getInstance(androidContext())
    }

    single<LocalFeatureFlagSource> {
        val ds = get<DataStore<Preferences>>(named(FlagventQualifiers.FEATURE_FLAGS))
        val json = get<Json>()
        val ioDispatcher = get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        // The Json and the IO dispatcher come from other modules in the combined list, so those
        // modules must be loaded for this single to resolve.
        DataStoreFlagRepository(ds, json, ioDispatcher)
    }

    single<FlagventObserver> {
        val ds = get<DataStore<Preferences>>(named(FlagventQualifiers.FEATURE_FLAGS))
        val ioDispatcher = get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        LastEventTimeStore(ds, ioDispatcher)
    }

    single<FlagventHandler> {
        val networkConfig = get<NetworkConfig>()
        val httpClient: HttpClient = get()
        EventsApiClient(httpClient, networkConfig)
    }
}

private val repository = module {
    // Joins remote experiment results with the local user and the cached flags. The view model and
    // FeatureFlagsImpl share this one instance.
    single<FlagventCallback> {
        val experimentClient = get<ExperimentClient>()
        val localUserSource = get<LocalUserSource>()
        val localFeatureFlagSource = get<LocalFeatureFlagSource>()
        val ioDispatcher = get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        ExperimentFeatureFlagRepository(
            experimentClient,
            localUserSource,
            localFeatureFlagSource,
            ioDispatcher,
        )
    }

    single<FeatureFlagRepository> {
        val flagventHandler = get<FlagventHandler>()
        val ioDispatcher = get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        FeatureFlagRepositoryImpl(flagventHandler, ioDispatcher)
    }

    // Reads events through EventDataSource and records event timing through the DataStore-backed
    // observer.
    single<FlagventRepository> {
        val dataSource = get<EventDataSource>()
        val flagventObserver = get<FlagventObserver>()
        val ioDispatcher = get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        FendevikEventLocalSource(dataSource, ioDispatcher, flagventObserver)
    }
}

private val viewModels = module {
    // A factory, unlike the singles, so each resolution returns a new view model that still shares
    // the singleton callback.
    factory {
        val callback = get<FlagventCallback>()
        val ioDispatcher = get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        FeatureFlagsViewModel(callback, ioDispatcher)
    }
}

private val managers = module {
    single<FlagventInitializer> {
        AmplitudeLoggingInitializer(
            amplitude = get()
        )
    }

    // Wraps the same FlagventCallback singleton on the IO dispatcher.
    single<FendevikFeatureFlags> {
        val callback = get<FlagventCallback>()
        val dispatcher = get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        FeatureFlagsImpl(callback, dispatcher)
    }

    // Resolving this single pulls in almost the whole graph: Amplitude, Firebase, the feature
    // flags, both repositories and the cache sources. Any definition that is missing fails here.
    single<FendevikAnalytics> {
        val context = androidContext()
        val amplitude = get<Amplitude>()
        val firebaseAnalytics = get<FirebaseAnalytics>()
        // The feature-flags facade is passed in the position named for the callback.
        val flagventCallback = get<FendevikFeatureFlags>()
        val localUserSource = get<LocalUserSource>()
        val dispatcher = get<CoroutineDispatcher>(named(DispatcherQualifier.IO))
        val fendevikEventRepository = get<FeatureFlagRepository>()
        val flagventRepository = get<FlagventRepository>()
        val localConfigSource = get<LocalConfigSource>()
        DefaultFendevikAnalytics(
            context,
            firebaseAnalytics,
            amplitude,
            flagventCallback,
            localUserSource,
            fendevikEventRepository,
            localConfigSource,
            flagventRepository,
            dispatcher
        )
    }
}

/**
 * Combines the network, common, cache and config modules with this file's modules. These supply
 * what the definitions above get but never define themselves, such as FlagventConfig, HttpClient,
 * NetworkConfig, the user and config sources and EventDataSource.
 */
val flagventModule: List<Module> =
    networkModule + commonModule + cacheModule + dataStore + flagventConfigModule + dataStore + repository + viewModels + managers + fendevikEventsModule
