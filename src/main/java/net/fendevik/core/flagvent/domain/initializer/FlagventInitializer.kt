package net.fendevik.core.flagvent.domain.initializer

/**
 * Interface for classes that initialize Flagvent.
 */
interface FlagventInitializer {
    /**
     * Implementations do their setup here; nothing is returned to the caller.
     */
    fun init()
}
