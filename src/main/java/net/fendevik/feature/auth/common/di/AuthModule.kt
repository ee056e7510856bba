/*
 * Builds the Koin module list for authentication by adding three lazily built modules to the
 * shared network, user info, flag and utils modules. Data sources are singletons built from the
 * injected client and network config. Repositories are singletons built on those bindings plus the
 * IO dispatcher. View models are factories, so each request yields a fresh instance. Nothing here
 * is created at start, so a missing binding only surfaces when something that depends on it is
 * first requested.
 */
package net.fendevik.feature.auth.common.di

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.flagvent.common.di.flagventModule
import net.fendevik.core.network.common.di.networkModule
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.userinfo.common.di.userInfoModule
import net.fendevik.core.utils.common.di.utilsModule
import net.fendevik.core.utils.notification.NotificationManager
import net.fendevik.feature.auth.AuthApiServiceImpl
import net.fendevik.feature.auth.AuthContract
import net.fendevik.feature.auth.AuthDependencies
import net.fendevik.feature.auth.AuthNavigation
import net.fendevik.feature.auth.AuthRemoteSourceImpl
import net.fendevik.feature.auth.AuthSideEffect
import net.fendevik.feature.auth.CountdownViewModel
import net.fendevik.feature.auth.LoginViewModel
import net.fendevik.feature.auth.BaseLoginViewModel
import net.fendevik.feature.auth.PreAuthViewModel
import net.fendevik.feature.auth.PasswordLoginViewModel
import net.fendevik.feature.auth.RegisterRepository
import net.fendevik.feature.auth.RegisterViewModel
import net.fendevik.feature.auth.VerifyPhoneNumberViewModel
import net.fendevik.feature.auth.RegistrationRemoteDataSource
import net.fendevik.feature.auth.ResetPasswordRepository
import net.fendevik.feature.auth.ResetPasswordViewModel
import net.fendevik.feature.auth.ResetPasswordOtpViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Dependency Injection module for the authentication feature.
 *
 * Combines the network, user info, flag and utils modules with the authentication
 * data sources, repositories and view models.
 */
val authModule: List<Module> =
    networkModule + userInfoModule + flagventModule + utilsModule +
            module(createdAtStart = false, moduleDeclaration = Module::registerDataSources) +
            module(createdAtStart = false, moduleDeclaration = Module::registerRepositories) +
            module(createdAtStart = false, moduleDeclaration = Module::registerFactories)

/**
 * Resolves the client and network config by the constructor's parameter types. Because it is
 * registered as a single, this runs once, on the first request for AuthContract.
 */
private fun Scope.createAuthRemoteDataSource(params: ParametersHolder): AuthContract {
    return AuthRemoteSourceImpl(
        client = get(),
        networkConfig = get()
    )
}

/**
 * Besides the client and config, this passes the Android context, so the Koin application must
 * have been started with androidContext or resolving this definition fails.
 */
private fun Scope.createAuthLocalDataSource(params: ParametersHolder): AuthSideEffect {
    return RegistrationRemoteDataSource(
        client = get(),
        networkConfig = get(),
        context = androidContext()
    )
}

private fun Scope.createAuthApiService(params: ParametersHolder): AuthNavigation {
    return AuthApiServiceImpl(
        client = get(),
        networkConfig = get()
    )
}

/**
 * Each argument is resolved by its parameter type except the dispatcher, which is looked up by the
 * IO enum qualifier; a dispatcher bound without that qualifier would not satisfy it.
 */
private fun Scope.createAuthRepository(params: ParametersHolder): AuthDependencies {
    return AuthDependencies(
        remoteLoginSource = get(),
        localUserSource = get(),
        notificationManager = get(),
        ioDispatcher = get(DispatcherQualifier.IO.qualifier)
    )
}

private fun Scope.createLocalAuthRepository(params: ParametersHolder): RegisterRepository {
    return RegisterRepository(
        remoteRegisterSource = get(),
        ioDispatcher = get(DispatcherQualifier.IO.qualifier)
    )
}

private fun Scope.createRemoteAuthRepository(params: ParametersHolder): ResetPasswordRepository {
    return ResetPasswordRepository(
        remoteResetPasswordSource = get(),
        ioDispatcher = get(DispatcherQualifier.IO.qualifier)
    )
}

/**
 * Takes both the Main and IO dispatchers by qualifier. It is written by hand rather than with
 * factoryOf because factoryOf would request each dispatcher without a qualifier and could not tell
 * the two apart.
 */
private fun Scope.createAuthViewModel(params: ParametersHolder): CountdownViewModel {
    return CountdownViewModel(
        mainDispatcher = get(DispatcherQualifier.Main.qualifier),
        ioDispatcher = get(DispatcherQualifier.IO.qualifier)
    )
}

/**
 * With createdAtStart = false, each singleton is built on its first lookup and then shared for the
 * container's lifetime.
 */
private fun Module.registerDataSources() {
    single<AuthContract>(createdAtStart = false, definition = Scope::createAuthRemoteDataSource)
    single<AuthSideEffect>(createdAtStart = false, definition = Scope::createAuthLocalDataSource)
    single<AuthNavigation>(createdAtStart = false, definition = Scope::createAuthApiService)
}

/**
 * These repositories depend on bindings from the other modules. Koin resolves across all modules
 * loaded into one container, so splitting them into separate modules does not change lookup.
 */
private fun Module.registerRepositories() {
    single<AuthDependencies>(createdAtStart = false, definition = Scope::createAuthRepository)
    single<RegisterRepository>(createdAtStart = false, definition = Scope::createLocalAuthRepository)
    single<ResetPasswordRepository>(
        createdAtStart = false,
        definition = Scope::createRemoteAuthRepository
    )
}

/**
 * factoryOf resolves every constructor parameter with an unqualified get(). Each of these view
 * models is therefore created anew per request and needs an unqualified binding for every argument
 * type.
 */
private fun Module.registerFactories() {
    factoryOf(::PreAuthViewModel)
    factoryOf(::BaseLoginViewModel)
    factoryOf(::LoginViewModel)
    factoryOf(::PasswordLoginViewModel)
    factoryOf(::RegisterViewModel)
    factoryOf(::VerifyPhoneNumberViewModel)
    factoryOf(::ResetPasswordViewModel)
    factoryOf(::ResetPasswordOtpViewModel)
    // CountdownViewModel goes through createAuthViewModel so that its two dispatchers are resolved
    // with their qualifiers.
    factory<CountdownViewModel>(definition = Scope::createAuthViewModel)
}
