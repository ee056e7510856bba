/*
 * Wraps each chosen value with its flag into a FlagChange and forwards it to onUpdate.
 */
package net.fendevik.core.flagvent

internal class FlagValueChangeHandler(
    private val onUpdate: (FlagChange) -> Unit,
    private val flag: FeatureFlagUi
) : (FlagventBase) -> Unit {

    override fun invoke(newValue: FlagventBase) = onUpdate(FlagChange(flag, newValue))

}
