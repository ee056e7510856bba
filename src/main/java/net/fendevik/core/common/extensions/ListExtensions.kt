/*
 * List helpers that remove, replace or upsert the elements that match a predicate.
 */
package net.fendevik.core.common.extensions

inline fun <T> MutableList<T>.deleteIf(condition: (T) -> Boolean) {
    val iterator = iterator()
    while (iterator.hasNext()) {
        val value = iterator.next()
        if (condition(value)) {
            // Removing through the iterator avoids a ConcurrentModificationException during the
            // loop.
            iterator.remove()
        }
    }
}

inline fun <reified T> List<T>.replace(newValue: T, block: (T) -> Boolean): List<T> {
    return map { if (block(it)) newValue else it }
}

/**
 * Only the first match is overwritten, and with no match the item is appended.
 */
fun <T> MutableList<T>.updateOrAdd(item: T, condition: (T) -> Boolean) {
    val index = indexOfFirst(condition)
    if (index != -1) {
        this[index] = item
    } else {
        add(item)
    }
}
