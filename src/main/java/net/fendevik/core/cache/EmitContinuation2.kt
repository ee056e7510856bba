/*
 * Emits null into the owning `CartFlow`, ignoring the resumed result.
 */
package net.fendevik.core.cache

class EmitContinuation2(private val owner: CartFlow) {
    suspend fun invokeSuspend(result: Any?) {
        owner.emit(null)
    }
}
