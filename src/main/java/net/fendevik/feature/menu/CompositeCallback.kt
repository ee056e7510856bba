package net.fendevik.feature.menu

class CompositeCallback(
    private val onComplete: (() -> Unit)?,
    private val onResult: (MenuItem3) -> Unit
) : (MenuItem3) -> Unit {
    override fun invoke(item: MenuItem3) {
        // Runs the result handler before the optional completion; a throw skips completion.
        onResult(item)
        onComplete?.invoke()
    }
}
