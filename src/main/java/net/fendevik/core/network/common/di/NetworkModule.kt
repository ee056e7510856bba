package net.fendevik.core.network.common.di

import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.config.NetworkConfigImpl
import net.fendevik.core.network.data.local.source.keys.NetworkKeys
import org.koin.core.module.Module
import org.koin.dsl.module

val networkModule = module {
    defineNetworkModule()
}

private fun Module.defineNetworkModule() {
    // A single NetworkConfig shared app-wide; its NetworkKeys is resolved from the Koin graph.
    single<NetworkConfig> { provideNetworkConfig(get()) }
}

private fun provideNetworkConfig(key: NetworkKeys): NetworkConfig = NetworkConfigImpl(key)
