package net.fendevik.core.common.data

/**
 * Koin qualifiers of the shared coroutine dispatchers and scopes (see commonModule).
 */
enum class DispatcherQualifier {
    IO,
    Main,
    Default,
}
