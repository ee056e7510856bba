/*
 * A one-argument function that ignores its input and always returns null.
 */
package net.fendevik.feature.prime

class NoOpNullLambda() : (Any?) -> Any? {
  override fun invoke(value: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpNullLambda()
    }
}
