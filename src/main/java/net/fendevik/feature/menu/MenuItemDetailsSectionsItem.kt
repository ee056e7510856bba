package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.State

/**
 * This implements the three-argument function type so an instance can serve as composable
 * lazy-list item content.
 */
class MenuItemDetailsSectionsItem(
    val state: MenuItemDetailsState,
    val onEvent: (MenuItemEvent) -> Unit,
    val sizeVariantOptions: State<List<SubVariantOption>>,
    val addonSections: State<List<*>>
) : Function3<LazyItemScope, Composer, Int, Unit> {

    // A composable lambda is invoked with the composer and the change flags as extra arguments
    private val content: @Composable LazyItemScope.() -> Unit = { Content() }

    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // The composable lambda is cast to its runtime shape, ComposableLambda (a cast to Function3
        // fails Kotlin's arity check, as it is a Function2 too), and scope, composer and change
        // flags are passed through.
        (content as ComposableLambda).invoke(scope, composer, changed)
    }

    @Composable
    private fun Content() {
        // Reading the State values here makes this item recompose when the size options change.
        SizeVariantSection(
            sizeVariantOptionsForUI = sizeVariantOptions.value,
            selectedSize = state.selectedSize,
            onMenuItemDetailsEvents = onEvent
        )
        // The divider is added only when addon sections follow, so it never trails an empty list.
        if (addonSections.value.isNotEmpty()) {
            MenuHorizontalDivider()
        }
    }
}
