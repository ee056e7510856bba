/*
 * Copies the version code and name from localUserSource into MoreViewModel's shared state.
 */
package net.fendevik.feature.more

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

internal class VersionInfoLoader(private val owner: MoreViewModel) {

    suspend operator fun invoke() {
        // firstOrNull reads one value from each flow; a missing code stays null, and a missing
        // name becomes empty.
        owner.mutableState.update { currentState ->
            val versionCode = owner.localUserSource.getVersionCode().firstOrNull()
            val versionName = owner.localUserSource.getVersionName().firstOrNull() ?: ""

            currentState.copy(
                versionCode = versionCode,
                versionName = versionName,
            )
        }
    }
}
