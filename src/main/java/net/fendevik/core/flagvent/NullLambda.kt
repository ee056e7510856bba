/*
 * A shared function object that returns null for any argument.
 */
package net.fendevik.core.flagvent

internal class NullLambda : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = null

    companion object {
        val instance = NullLambda()
    }

}
