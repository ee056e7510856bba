/*
 * Stores resume data for collectTabs. invokeSuspend keeps the passed value in result, sets the
 * Int.MIN_VALUE bit of stateBits, and then calls collectTabs again with null.
 */
package net.fendevik.feature.home

/**
 * Continuation state for [VerticalTabsCollector.collectTabs].
 */
class ViewModelContinuation(private val owner: VerticalTabsCollector) {
    var source: VerticalTabsCollector? = null
    var items: java.util.ArrayList<Any?>? = null
    var result: Any? = null
    var stateBits: Int = 0

    suspend fun invokeSuspend(c: Any?): Any? {
        result = c
        stateBits = stateBits or Int.MIN_VALUE
        return owner.collectTabs(null)
    }
}
