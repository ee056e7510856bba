/*
 * Builds a More-screen menu row whose label is chosen from a config item by app language and whose
 * click sends the item's url to the caller as MoreNavigation.BeneficiaryRights.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.core.cache.data.local.data.config.ConfigItem
import net.fendevik.core.ui.language.AppLanguage
import net.fendevik.feature.more.presentation.data.MoreNavigation

/**
 * "Beneficiary rights" row in the More screen. Title comes from the config item
 * (per current [language]) with a localised fallback when it is blank or missing.
 */
class BeneficiaryRightsItem(
    private val language: AppLanguage,
    private val beneficiaryItem: ConfigItem,
    val onItemClick: (MoreNavigation) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // Arabic needs a null-safe call because titleAr is nullable; in both branches ifBlank
        // turns a blank title into null so the elvis falls back, e.g. titleAr of "  " shows
        // lbl_beneficiary_rights.
        val title = when (language) {
            AppLanguage.English -> beneficiaryItem.titleEn.ifBlank {
                null
            } ?: stringResource(R.string.lbl_beneficiary_rights)

            AppLanguage.Arabic -> beneficiaryItem.titleAr?.ifBlank {
                null
            } ?: stringResource(R.string.lbl_beneficiary_rights)
        }
        // Loading is fixed to false, so this row never shows a spinner.
        MoreSideMenuItem(
            title = title,
            icon = R.drawable.ic_beneficiary,
            isLoading = false,
            onClick = { navigateToBeneficiaryRights(onItemClick, beneficiaryItem) }
        )
    }

    private fun navigateToBeneficiaryRights(
        onItemClick: (MoreNavigation) -> Unit,
        beneficiaryItem: ConfigItem
    ) {
        onItemClick(MoreNavigation.BeneficiaryRights(beneficiaryItem.url))
    }
}
