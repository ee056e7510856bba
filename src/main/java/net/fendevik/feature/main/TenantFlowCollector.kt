/*
 * Applies each emitted tenant to MainViewModel by storing it in uiState, tagging analytics with
 * its id and rebuilding the bottom bar items for it. Both tenants show either Bites or Favorite
 * depending on a feature flag, and only FENDEVIK drops items whose enabled flag is false.
 */
package net.fendevik.feature.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import net.fendevik.core.cache.data.local.data.Tenant

class TenantFlowCollector(
    private val viewModel: MainViewModel
) : FlowCollector<Tenant?> {

        /**
         * The tenant and the item list are written in two separate updates, so an observer can
         * briefly see the new tenant with the previous items.
         */
        override suspend fun emit(value: Tenant?) {
            viewModel.uiState.update {
                it.copy(tenant = value)
            }

            // Set only for a non-null tenant. A null still clears tenant above.
            value?.let {
                viewModel.fendevikAnalytics.setUserProperty(
                    "providerId",
                    value.id
                )
            }

            when (value) {
                Tenant.FENDEVIK -> {
                    val tenantItems = BottomBarItem.items.filter { it.enabled }
                        .toMutableSet()
                        .apply {
                            // A null result from the flag fails the == true check, so Bites is
                            // removed and Favorite kept.
                            if (viewModel.featureFlags.isBitesTabEnabled() == true) {
                                remove(BottomBarItem.Favorite)
                            } else {
                                remove(BottomBarItem.Bites)
                            }
                        }
                        .toList()

                    viewModel.uiState.update {
                        it.copy(bottomBarItems = tenantItems)
                    }
                }

                Tenant.NOON -> {
                    val tenantItems = BottomBarItem.items
                        .toMutableSet()
                        .apply {
                            if (viewModel.featureFlags.isBitesTabEnabled() == true) {
                                remove(BottomBarItem.Favorite)
                            } else {
                                remove(BottomBarItem.Bites)
                            }
                        }
                        .toList()

                    viewModel.uiState.update {
                        it.copy(bottomBarItems = tenantItems)
                    }
                }

                // A null tenant leaves bottomBarItems unchanged.
                null -> Unit
            }
        }
    }
