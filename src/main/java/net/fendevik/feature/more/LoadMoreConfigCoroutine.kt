/*
 * Reads three values from the view model's local config source, then collects the user's local
 * profile with a UserStateCollector that receives those values. Any of the three is null when the
 * config flow emits nothing or the field itself is null.
 */
package net.fendevik.feature.more

import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.data.local.data.config.ConfigItem
import net.fendevik.core.common.extensions.catchError

internal class LoadMoreConfigCoroutine(private val viewModel: MoreViewModel) {

    suspend operator fun invoke() {

        suspend fun loadPhoneNumberConfig(): String? {
            return viewModel.localConfigSource.getConfig().firstOrNull()?.contactPhone
        }

        suspend fun getBeneficiaryRightsConfig(): ConfigItem? {
            return viewModel.localConfigSource.getConfig().firstOrNull()?.beneficiaryRights
        }

        suspend fun getUserTypeConfig(): ConfigItem? {
            return viewModel.localConfigSource.getConfig().firstOrNull()?.joinUsAs
        }

        // Each lookup takes only the first emission of a fresh getConfig() flow, so all three are
        // fixed before collection starts and do not follow later profile emissions.
        val phoneNumberConfig = loadPhoneNumberConfig()
        val beneficiaryRightsConfig = getBeneficiaryRightsConfig()
        val userTypeConfig = getUserTypeConfig()

        viewModel.userRepository.localProfile.catchError { }
            .collect(UserStateCollector(viewModel, phoneNumberConfig,
                beneficiaryRightsConfig, userTypeConfig))
    }
}
