/*
 * Maps a reel's category to at most one full-width primary button whose click reports a typed
 * ReelAction to the caller. The category decides which categoryData fields are required, and if
 * any is missing the composable emits nothing. The button label comes from the reel's localized
 * category text, with a string resource as fallback.
 */
package net.fendevik.feature.reels

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.components.buttons.button.ButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.language.extensions.localizeText
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.feature.reels.presentation.data.reels.ReelAction
import net.fendevik.feature.reels.presentation.data.reels.UIReelFeatureAction

/**
 * Callers must not assume a button was added, since a category with missing data composes nothing.
 */
@Composable
internal fun ReelActionItemContent(
    reel: UIReel,
    reelAction: (ReelAction) -> Unit,
) {
    when (reel.categoryType) {
        ReelCategoryType.RESTAURANT -> {
            // A restaurant reel without a restaurantId gets no button.
            reel.categoryData?.restaurantId?.let { restaurantId ->
                PrimaryActionButtonContent(text = reel.actionName()) { reelAction(ReelAction.OpenRestaurant(restaurantId)) }
            }
        }

        ReelCategoryType.FEATURE -> {
            // The deep link is compared with enum constant names ignoring case, so a lowercase
            // spelling of a constant's name still matches. No match, or a null categoryData,
            // returns early with no button.
            val action = UIReelFeatureAction.entries.find { it.name.equals(reel.categoryData?.deepLink, ignoreCase = true) }
                ?: return
            PrimaryActionButtonContent(text = reel.actionName()) { reelAction(ReelAction.OpenFeature(action)) }
        }

        ReelCategoryType.EXTERNAL_LINK -> {
            reel.categoryData?.externalLink?.let { link ->
                PrimaryActionButtonContent(text = reel.actionName()) { reelAction(ReelAction.OpenExternalLink(link)) }
            }
        }

        ReelCategoryType.ITEM -> {
            // An item reel needs both a restaurant id and an item id, and if either is null the
            // whole composable returns without a button.
            val categoryData = reel.categoryData ?: return
            val restaurantId = categoryData.restaurantId ?: return
            val itemId = categoryData.itemId ?: return
            PrimaryActionButtonContent(text = reel.actionName()) {
                reelAction(ReelAction.OpenItem(restaurantId, itemId))
            }
        }

        // A reel with no category type, or a deep link, gets no action.
        ReelCategoryType.DEEP_LINK, null -> Unit
    }
}

@Composable
private fun PrimaryActionButtonContent(
    text: String,
    onClick: () -> Unit,
) {
    // The button fills the width except for trailing padding, which keeps it off the end edge.
    PrimaryButton(
        label = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = EvolvTheme.spacing.elephant),
        size = ButtonProperties.Size.Small,
        onClick = onClick
    )
}

/**
 * localizeText receives the current context and both category texts, and a null result falls back
 * to the default_action_name resource.
 */
@Composable
private fun UIReel.actionName(): String = localizeText(context = LocalContext.current, enText = categoryTextEn, arText = categoryTextAr)
    ?: stringResource(R.string.default_action_name)
