/*
 * A single shared function object that ignores its argument and returns null.
 */
package net.fendevik.feature.prime

object NullFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
