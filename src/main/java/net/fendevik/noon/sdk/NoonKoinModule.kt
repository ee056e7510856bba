/*
 * Koin bindings of the Noon SDK: FendevikNoonApi resolves to NoonSdkApi, built once from the
 * container's json and local user source, while every request for NoonSdkHost builds a new host
 * with the local user source and the IO-qualified dispatcher.
 */
package net.fendevik.noon.sdk

import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.api.FendevikNoonApi
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module

val noonModule = module {
    // single: one shared API instance.
    single<FendevikNoonApi> {
        NoonSdkApi(
            json = get(),
            localUserSource = get()
        )
    }

    // Provides NoonSdkHost with the IO dispatcher.
    factory {
        NoonSdkHost(
            localUserSource = get(),
            ioDispatcher = get(DispatcherQualifier.IO.qualifier)
        )
    }
}
