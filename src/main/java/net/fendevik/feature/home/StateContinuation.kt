/*
 * Stores resume data for loadPageResult. invokeSuspend saves the passed value in result, sets the
 * Int.MIN_VALUE bit of stateBits, and then calls loadPageResult again with null.
 */
package net.fendevik.feature.home

/**
 * Continuation state for [HomePagingSource.loadPageResult].
 */
class StateContinuation(
    private val owner: HomePagingSource,
) {
    var repository: HomePagingSource? = null
    var cursor: Int = 0
    var result: Any? = null
    var stateBits: Int = 0

    suspend fun invokeSuspend(c: Any?): Any? {
        result = c
        stateBits = stateBits or Int.MIN_VALUE
        return owner.loadPageResult(null)
    }
}
