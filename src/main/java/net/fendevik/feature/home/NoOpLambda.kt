/*
 * Function object that ignores its argument and always returns null.
 */
package net.fendevik.feature.home

object NoOpLambda : (Any?) -> (Nothing?) {
    override fun invoke(value: Any?): Nothing? = null
}
