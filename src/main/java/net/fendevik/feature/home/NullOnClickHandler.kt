/*
 * Singleton callback that ignores its argument and always returns null.
 */
package net.fendevik.feature.home

object NullOnClickHandler : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return null
    }
}
