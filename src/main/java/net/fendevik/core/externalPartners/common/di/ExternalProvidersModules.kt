/*
 * Wires the external-partner token stack into Koin. ExternalTokenApi, built from the shared
 * HttpClient and NetworkConfig, backs ExternalPartnersDataSource. ExternalTokenRepository wraps
 * that source with the IO dispatcher, and ExternalPartnerAuthenticator combines the repository
 * with LocalUserSource and an IO-qualified CoroutineScope. Each register function adds one
 * definition to a Module, and each create function resolves its dependencies from the Scope only
 * when Koin first builds that type, so a missing dependency fails at that request rather than at
 * module load.
 */
package net.fendevik.core.externalPartners.common.di

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.di.commonModule
import net.fendevik.core.externalPartners.ExternalPartnerAuthenticator
import net.fendevik.core.externalPartners.ExternalPartnersDataSource
import net.fendevik.core.externalPartners.ExternalTokenApi
import net.fendevik.core.externalPartners.ExternalTokenRepository
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.network.config.NetworkConfig
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Registered as single, so every consumer of ExternalPartnersDataSource shares one ExternalTokenApi
 * and HttpClient.
 */
fun Module.registerExternalPartnersDataSource() {
    single<ExternalPartnersDataSource> { createExternalPartnersDataSource(it) }
}

fun Scope.createExternalPartnersDataSource(parameters: ParametersHolder): ExternalPartnersDataSource = ExternalTokenApi(
    client = get<HttpClient>(),
    networkConfig = get<NetworkConfig>(),
)

fun Module.registerExternalPartnersSessionManager() {
    // Single, so the authenticator and its coroutine scope are shared by all consumers; building
    // it also builds the repository and, through it, the data source.
    single<ExternalPartnerAuthenticator> { createExternalPartnersSessionManager(it) }
}

/**
 * The CoroutineScope is looked up under the IO qualifier, so an unqualified CoroutineScope
 * definition would not satisfy it.
 */
fun Scope.createExternalPartnersSessionManager(
    parameters: ParametersHolder,
): ExternalPartnerAuthenticator = ExternalPartnerAuthenticator(
    repository = get<ExternalTokenRepository>(),
    localUserSource = get<LocalUserSource>(),
    coroutineScope = get<CoroutineScope>(DispatcherQualifier.IO.qualifier),
)

fun Module.registerExternalPartnersRepository() {
    single<ExternalTokenRepository> { createExternalPartnersRepository(it) }
}

/**
 * Depends on the ExternalPartnersDataSource definition, which must be loaded alongside this one.
 */
fun Scope.createExternalPartnersRepository(parameters: ParametersHolder): ExternalTokenRepository = ExternalTokenRepository(
    remoteSource = get<ExternalPartnersDataSource>(),
    ioDispatcher = get<CoroutineDispatcher>(DispatcherQualifier.IO.qualifier),
)

fun Module.registerNoonManipulator() {
    // factoryOf creates a new NoonMinutesViewModel on every request and resolves its constructor
    // arguments from the graph by type.
    factoryOf(::NoonMinutesViewModel)
}

/**
 * Koin resolves definitions by type at request time, so the order of the plus chain does not
 * matter for resolving dependencies.
 */
val externalProvidersModules = commonModule.plus(networkModule) +
        module { registerExternalPartnersDataSource() } +
        module { registerExternalPartnersRepository() } +
        module { registerExternalPartnersSessionManager() } +
        module { registerNoonManipulator() }
