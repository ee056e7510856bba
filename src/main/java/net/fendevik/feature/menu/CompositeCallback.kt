/*
 * Function object that passes each item to onResult, then runs onComplete if present.
 */
package net.fendevik.feature.menu

class CompositeCallback(
    private val onComplete: (() -> Unit)?,
    private val onResult: (UiMenuListItem) -> Unit
) : (UiMenuListItem) -> Unit {
    override fun invoke(item: UiMenuListItem) {
        onResult(item)
        onComplete?.invoke()
    }
}
