/*
 * Immutable UI model of one flag, holding its key, current value and optional remote boolean;
 * withValue returns an updated copy.
 */
package net.fendevik.core.flagvent

data class FeatureFlagUi(
    @JvmField val key: String,
    val value: FlagventBase,
    val remoteValue: Boolean?
) {

    fun withValue(value: FlagventBase) = copy(value = value)

    override fun toString(): String = "FeatureFlagUI(" +
            "key=$key, " +
            "value=$value, " +
            "remoteValue=$remoteValue" +
            ")"
}
