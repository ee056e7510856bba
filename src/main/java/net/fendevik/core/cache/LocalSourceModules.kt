/*
 * Registers the local cache layer with Koin: one DataStore<Preferences> backed by a single
 * preferences file, plus eight singletons built on top of it. The source providers take the
 * DataStore and the IO-qualified dispatcher from the calling Scope, five of them also take a json
 * instance, and FendevikConfig is built with no dependencies. Because every definition is a
 * single, each one is created on its first request and then reused, so the DataStore and its file
 * are set up only once.
 */
package net.fendevik.core.cache

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.pluto.plugins.datastore.pref.PlutoDatastoreWatcher
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import net.fendevik.core.cache.data.local.data.config.FendevikConfig
import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.config.LocalNationalGameConfigSource
import net.fendevik.core.cache.data.local.source.madacard.LocalMadaCardSource
import net.fendevik.core.cache.data.local.source.order.LocalOrderSource
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The DataStore single sits in its own module; every source below resolves that one instance
 * through scope.get(), so they all share the "fendevik_cache" file.
 */
val modules: List<Module> = module { registerDataStoreDefinition() }.plus(module { registerDefinitions() })

private fun Module.registerDefinitions() {
    // In each lambda, it is the ParametersHolder of the get() call, and it is passed on to the
    // provider.
    single { provideUserSource(this, it) }
    single { provideConfigSource(this, it) }
    single { provideCartSource(this, it) }
    single { provideFendevikConfig(this, it) }
    single { provideNationalGameConfigSource(this, it) }
    single { provideMadaCardSource(this, it) }
    single { provideSelectedPaymentMethodSource(this, it) }
    single { provideOrderSource(this, it) }
}

private fun Module.registerDataStoreDefinition() {
    single { provideDataStore(this, it) }
}

/**
 * ReplaceFileCorruptionHandler writes this value in place of a file that fails to parse, so a
 * corrupt file loses every stored key instead of making reads fail. The exception itself is not
 * inspected.
 */
private fun createEmptyPreferences(exception: CorruptionException) = emptyPreferences()

private fun provideSelectedPaymentMethodSource(
    scope: Scope,
    parametersHolder: ParametersHolder,
): LocalSelectedPaymentMethodSource = PaymentMethodDataStoreSource(

    dataStore  = scope.get(),
    json       = scope.get(),

    ioDispatcher = scope.get(named(DispatcherQualifier.IO))
)

/**
 * The order and cart sources take no json, only the shared DataStore and the IO dispatcher.
 */
private fun provideOrderSource(scope: Scope, parametersHolder: ParametersHolder): LocalOrderSource =
    DataStoreLocalOrderSource(
        dataStore = scope.get(),
        ioDispatcher = scope.get(named(DispatcherQualifier.IO))
    )

private fun provideUserSource(scope: Scope, parametersHolder: ParametersHolder): LocalUserSource =
    PreferencesUserLocalSource(
        dataStore = scope.get(),
        json = scope.get(),
        ioDispatcher = scope.get(named(DispatcherQualifier.IO))
    )

private fun provideConfigSource(scope: Scope, parametersHolder: ParametersHolder): LocalConfigSource =
    DataStoreConfigSource(
        dataStore = scope.get(),
        json = scope.get(),
        ioDispatcher = scope.get(named(DispatcherQualifier.IO))
    )

private fun provideCartSource(scope: Scope, parametersHolder: ParametersHolder): LocalCartSource =
    DataStoreCartSource(
        dataStore = scope.get(),
        ioDispatcher = scope.get(named(DispatcherQualifier.IO))
    )

/**
 * The single keeps this one instance for the whole life of the Koin context.
 */
private fun provideFendevikConfig(scope: Scope, parametersHolder: ParametersHolder): FendevikConfig =
    FendevikConfig()

/**
 * Follows the same pattern as the other json-backed sources and returns JsonConfig as the
 * LocalNationalGameConfigSource.
 */
private fun provideNationalGameConfigSource(
    scope: Scope,
    parametersHolder: ParametersHolder
): LocalNationalGameConfigSource = JsonConfig(
    dataStore = scope.get(),
    json = scope.get(),
    ioDispatcher = scope.get(named(DispatcherQualifier.IO))
)

/**
 * Builds the one shared DataStore. Its scope runs on the IO dispatcher with a SupervisorJob, so
 * one failed child coroutine does not cancel the scope the store keeps using.
 */
private fun provideDataStore(scope: Scope, parametersHolder: ParametersHolder): DataStore<Preferences> {
    // If no dispatcher is registered under the IO qualifier, get() throws when this single is
    // first requested.
    val dispatcher: CoroutineDispatcher = scope.get(named(DispatcherQualifier.IO))
    val scopeUI = CoroutineScope(dispatcher + SupervisorJob())

    val context: Context = scope.get()

    val dataStore = PreferenceDataStoreFactory.create(
        corruptionHandler = ReplaceFileCorruptionHandler(::createEmptyPreferences),
        scope = scopeUI
    ) {
        // The producer runs lazily on first access and resolves to
        // files/datastore/fendevik_cache.preferences_pb.
        context.getCacheFile()
    }

    // Registers the store with the Pluto DataStore watcher under the same fendevik_cache label
    // that names the file.
    PlutoDatastoreWatcher.watch("fendevik_cache", dataStore)

    return dataStore
}

private fun Context.getCacheFile(): File = preferencesDataStoreFile("fendevik_cache")

private fun provideMadaCardSource(
    scope: Scope,
    parametersHolder: ParametersHolder,
): LocalMadaCardSource = DataStoreMadaCardSource(
    dataStore = scope.get(),
    json      = scope.get(),

    ioDispatcher = scope.get(named(DispatcherQualifier.IO))
)
