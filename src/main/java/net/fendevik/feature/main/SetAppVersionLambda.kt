package net.fendevik.feature.main

import kotlin.Lazy
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/**
 * Lambda capsule that sets current app version code and name
 *
 * @param initializer [Lazy] initialization of [LocalUserSource]
 */
class SetAppVersionLambda(private val initializer: Lazy<LocalUserSource>) {
    /**
     * Both writes go to the one source instance, which is created on the first call. The version
     * code and name are fixed literals and are always set together.
     */
    suspend operator fun invoke() {
        initializer.value.setVersionCode(30747)
        initializer.value.setVersionName("427.4")
    }
}
