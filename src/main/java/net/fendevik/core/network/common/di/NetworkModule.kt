/*
 * Registers the network layer in Koin. It provides LocalKeysSourceImpl as NetworkKeys, a
 * NetworkConfig built from those keys, and one shared HttpClient on the Android engine. Json and
 * LocalUserSource are resolved with get() from definitions made elsewhere.
 */
package net.fendevik.core.network.common.di

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.config.NetworkConfigImpl
import net.fendevik.core.network.data.local.source.keys.LocalKeysSourceImpl
import net.fendevik.core.network.data.local.source.keys.NetworkKeys
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val networkModule = module {
    defineNetworkModule()
}

private fun Module.defineNetworkModule() {
    single<NetworkConfig> { provideNetworkConfig(get()) }
    single<NetworkKeys> { LocalKeysSourceImpl() }
    // The one client every remote source gets: JSON, timeouts, error mapping, bearer refresh and
    // the backend.url setting (see createHttpClient).
    single<HttpClient> {
        // androidContext() resolves only when Koin was started with an Android context. Being a
        // single, this client is built once, on first request, and reused afterwards.
        createHttpClient(
            context = androidContext(),
            httpClientEngine = Android.create(),
            json = get(),
            networkConfig = get(),
            userDataSource = get(),
        )
    }
}

private fun provideNetworkConfig(key: NetworkKeys): NetworkConfig = NetworkConfigImpl(key)
