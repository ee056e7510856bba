/*
 * Declares a Koin module of app-wide singletons: three coroutine dispatchers, three matching
 * scopes, one shared Json configuration and the file service. Each scope fetches its dispatcher by
 * the same DispatcherQualifier name, so a dispatcher and a scope with the same name run on the
 * same threads.
 */
package net.fendevik.core.common.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import net.fendevik.core.common.data.DispatcherQualifier
import net.fendevik.core.common.fileservice.FileService
import net.fendevik.core.common.fileservice.FileServiceImp
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

val commonModule: Module = module {
// Coroutine Scope and context
    single<CoroutineDispatcher>(named(DispatcherQualifier.IO)){
        Dispatchers.IO
    }

    single<CoroutineDispatcher>(named(DispatcherQualifier.Main)) {
        Dispatchers.Main
    }

    single<CoroutineDispatcher>(named(DispatcherQualifier.Default)) {
        Dispatchers.Default
    }

    // Reusing the dispatcher's qualifier works because Koin keys on type as well as name.
    // SupervisorJob keeps one failing child from cancelling its siblings.
    single(named(DispatcherQualifier.IO)) {
        CoroutineScope(get<CoroutineDispatcher>(named(DispatcherQualifier.IO)) + SupervisorJob())
    }

    single(named(DispatcherQualifier.Main)) {
        CoroutineScope(get<CoroutineDispatcher>(named(DispatcherQualifier.Main)) + SupervisorJob())
    }

    single(named(DispatcherQualifier.Default)) {
        CoroutineScope(get<CoroutineDispatcher>(named(DispatcherQualifier.Default)) + SupervisorJob())
    }

    single {
        // Lenient parsing and ignoring unknown keys let loosely formatted input or input with
        // extra fields decode, and prettyPrint indents encoded output.
        Json {
            isLenient = true
            prettyPrint = true
            ignoreUnknownKeys = true
        }
    }

    single<FileService> {
        // androidContext() fails unless Koin was started with an Android context.
        FileServiceImp(androidContext())
    }
}
