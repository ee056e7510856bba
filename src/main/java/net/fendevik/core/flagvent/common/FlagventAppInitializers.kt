/*
 * Registers a FlagventLifecycleObserver on the process-wide lifecycle when the startup library
 * calls create during app start.
 */
package net.fendevik.core.flagvent.common

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer
import net.fendevik.core.flagvent.domain.initializer.FlagventLifecycleObserver

class FlagventAppInitializers : Initializer<Unit>, DefaultLifecycleObserver {

    /**
     * Empty list, so no other initializer has to run before this one.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(FlagventLifecycleObserver(context))
    }

}
