package net.fendevik.feature.menu

class CompositeCallback(
    private val onComplete: (() -> Unit)?,
    private val onResult: (MenuItem) -> Unit
) : (MenuItem) -> Unit {
    override fun invoke(item: MenuItem) {
        // Runs the result handler before the optional completion; a throw skips completion.
        onResult(item)
        onComplete?.invoke()
    }
}
