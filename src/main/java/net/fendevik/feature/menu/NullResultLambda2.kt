/*
 * A function that returns null for any argument and ignores its input.
 */
package net.fendevik.feature.menu

internal object NullResultLambda2 : Function1 <Any?, Any?> {

    override fun invoke(p: Any?) = null
}
