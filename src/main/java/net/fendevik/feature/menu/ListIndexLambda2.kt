/*
 * A one-argument function that reads the list at the given index and returns null.
 */
package net.fendevik.feature.menu

import kotlin.jvm.internal.Lambda

class ListIndexLambda2(val list: List<*>) : Lambda<Any?>(1), (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
